/*
 * Any HTTP reply reaches onResponse, and only a failed exchange reaches onFailure. Both paths hide
 * the NewsFragment progress dialog before showing the toast.
 */
package app.news.ui;

import android.widget.Toast;

import app.core.AppContext;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ends a rating sent by SubmitClickListener: hides the progress and says whether it was taken.
 */
public class RatingCallback implements Callback<ResponseBody> {
    public final NewsFragment owner;

    public RatingCallback(NewsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        owner.hideProgress();
        // isSuccessful means a code from 200 to 299; the body is never read.
        String message = response.isSuccessful() ? "Thanks for rating" : "Something went wrong. Please try later";
        // The toast's context comes from AppContext, not from the fragment.
        Toast.makeText(AppContext.get(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        owner.hideProgress();
        Toast.makeText(AppContext.get(), "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();
    }
}
