/*
 * An Application subclass that stores the application context in a static field on create and then
 * initializes AppUtils with itself.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import app.news.util.AppUtils;

/**
 * The application: keeps its context for code that has no other way to reach one.
 */
public class AppContext extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        AppUtils.initialize(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context get() {
        return context;
    }
}
