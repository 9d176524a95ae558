/*
 * SQLiteOpenHelper for the "localvocal.db" file at version 1. onCreate runs the CREATE statements
 * in TABLES, createTables runs them again on demand, and insertNews writes one news row with
 * REPLACE semantics. Every statement uses IF NOT EXISTS, so running them again leaves existing
 * tables and rows untouched.
 */
package app.news.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: categories, the news the login reply brings, and notifications.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * The tables, as handleGoogleSignInTask of RegistrationActivity creates them.
     */
    private static final String[] TABLES = {
            "CREATE TABLE IF NOT Exists catagory (catid INTEGER PRIMARY KEY, catName TEXT, catPriority INTEGER)",
            "CREATE TABLE IF NOT Exists  news (newsid INTEGER PRIMARY KEY,comment_count TEXT,discription TEXT, news_location TEXT, flag_count TEXT, image_url TEXT, share_count TEXT, datetime TEXT, audiourl TEXT, video_url TEXT,dislikes_count TEXT,detailed_news_url TEXT,headline TEXT, views TEXT, likes TEXT )",
            "CREATE TABLE IF NOT Exists notification ( id INTEGER PRIMARY KEY   AUTOINCREMENT,notificationText TEXT, notificationActionUrl TEXT,notificationImageUrl TEXT,notificationType INTEGER,notificationTime)"
    };

    public DatabaseHelper(Context context) {
        // Version 1 is paired with an empty onUpgrade, so bumping the version alone changes no
        // schema.
        super(context, "localvocal.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The order of the statements does not matter, because none of the tables references
        // another.
        for (String table : TABLES) {
            db.execSQL(table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void createTables() {
        // getWritableDatabase may itself trigger onCreate on first open; the IF NOT EXISTS clauses
        // make the second run harmless.
        onCreate(getWritableDatabase());
    }

    /**
     * Stores a news row; a row with the same newsid is replaced.
     */
    public void insertNews(String commentCount, String discription, String newsLocation, String flagCount, String imageUrl,
                           String shareCount, String newsId, String dateTime, String audioUrl, String videoUrl,
                           String dislikesCount, String detailedNewsUrl, String headline, String views, String likes) {
        ContentValues values = new ContentValues();
        // newsid is the primary key, so it decides which existing row is replaced; the String
        // value is converted under the column's INTEGER affinity.
        values.put("newsid", newsId);
        values.put("comment_count", commentCount);
        values.put("discription", discription);
        values.put("news_location", newsLocation);
        values.put("flag_count", flagCount);
        values.put("image_url", imageUrl);
        values.put("share_count", shareCount);
        values.put("datetime", dateTime);
        values.put("audiourl", audioUrl);
        values.put("video_url", videoUrl);
        values.put("dislikes_count", dislikesCount);
        values.put("detailed_news_url", detailedNewsUrl);
        values.put("headline", headline);
        values.put("views", views);
        values.put("likes", likes);
        // CONFLICT_REPLACE deletes any row with the same newsid and inserts this one, so every
        // column is overwritten, including those passed as null.
        getWritableDatabase().insertWithOnConflict("news", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
