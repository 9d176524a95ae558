/*
 * On click, gathers the user id and token, the selected news id, the reporter flag and the rating
 * held in slot 0 of the array shared with RatingListener. When a connection is available, it shows
 * progress and enqueues a rateNews call whose reply goes to a RatingCallback.
 */
package app.news.ui;

import android.app.Dialog;
import android.view.View;

import app.core.AppContext;
import app.news.api.NewsApi;
import app.news.util.AppUtils;
import app.news.network.ApiClient;

public class SubmitClickListener implements View.OnClickListener{
    public final NewsFragment owner;
    public final int[] ratings;
    public final Dialog dialog;

    public SubmitClickListener(NewsFragment owner, int[] ratings, Dialog dialog) {
        this.owner = owner;
        this.ratings = ratings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String userId = owner.preferences.getUserId();
        String userToken = owner.preferences.getAuthToken();
        String newsId = owner.selectedNewsId;
        boolean isReporter = owner.isReporter;
        String rating = String.valueOf(ratings[0]);
        // The rating is only sent while a network connection is available
        if (AppUtils.getInstance().isConnected(AppContext.get())) {
            owner.showProgress();
            ApiClient.getInstance().create(NewsApi.class).rateNews(userId, userToken, newsId, isReporter, rating).enqueue(new RatingCallback(owner));
        }
        // The dialog closes whether or not the request was sent, so a rating made while offline is
        // dropped without notice.
        dialog.dismiss();
    }
}
