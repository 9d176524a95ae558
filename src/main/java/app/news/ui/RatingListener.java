/*
 * Stores each new rating bar value, cut to an int, in slot 0 of a shared array; 3.5 becomes 3.
 */
package app.news.ui;

import android.widget.RatingBar;

public class RatingListener implements RatingBar.OnRatingBarChangeListener {
    public RatingListener(NewsFragment owner, int[] ratings) {
        this.ratings=ratings;
    }

    public final  int [] ratings;
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        ratings[0]= (int) rating;
    }
}
