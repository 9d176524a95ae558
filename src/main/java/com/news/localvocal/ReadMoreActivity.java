package com.news.localvocal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

/**
 * The full text of a news item opened in the app: headline, image and description.
 */
public class ReadMoreActivity extends AppCompatActivity {

    public static Intent newIntent(Context context, String newsId, String headline, String imageUrl, String discription,
                                   String detailedNewsUrl, String audioUrl, String category, boolean aggregator) {
        Intent intent = new Intent(context, ReadMoreActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("headline", headline);
        intent.putExtra("image_url", imageUrl);
        intent.putExtra("discription", discription);
        intent.putExtra("detailed_news_url", detailedNewsUrl);
        intent.putExtra("audiourl", audioUrl);
        intent.putExtra("category", category);
        intent.putExtra("aggregator", aggregator);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_more);
        Intent intent = getIntent();
        String headline = intent.getStringExtra("headline");
        String discription = intent.getStringExtra("discription");
        String imageUrl = intent.getStringExtra("image_url");
        ((TextView) findViewById(R.id.read_more_headline)).setText(Html.fromHtml(headline == null ? "" : headline));
        ((TextView) findViewById(R.id.read_more_description)).setText(Html.fromHtml(discription == null ? "" : discription));
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.get().load(imageUrl).placeholder(R.drawable.no_news).into((ImageView) findViewById(R.id.read_more_image));
        }
    }
}
