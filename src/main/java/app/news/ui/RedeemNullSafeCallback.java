/*
 * Retrofit callback for a redeem request on RedeemFragment. On HTTP 200 with a body it dismisses
 * the progress and opens the returned URL. It uses an external viewer when the action is "web" in
 * any case, and otherwise opens WebViewActivity under "key_url". An empty URL returns with no
 * navigation. A non-200 code, a null body, a thrown exception or a failed call each dismiss the
 * progress and show the same try-later toast.
 */
package app.news.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.news.localvocal.WebViewActivity;
import com.news.localvocal.model.RedeemPayTmIdResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemNullSafeCallback implements Callback<RedeemPayTmIdResponse> {

    public final RedeemFragment fragment;

    public RedeemNullSafeCallback(RedeemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<RedeemPayTmIdResponse> call, Response<RedeemPayTmIdResponse> response) {
        try {

            RedeemPayTmIdResponse responseBody = response.body();
            int statusCode = response.code();
            if (statusCode == 200) {
                // A 200 reply can still have a null body, and this check sends that case to the
                // toast instead of an exception.
                if (responseBody != null) {

                    fragment.dismissProgress();
                    Intent intent;
                    // Example: "WEB" and "web" both match and go to ACTION_VIEW; any other action
                    // goes to WebViewActivity.
                    if (responseBody.getAction().equalsIgnoreCase("web")) {
                        // The progress is already dismissed, so an empty or null URL ends quietly
                        // with no toast.
                        if (TextUtils.isEmpty(responseBody.getUrl()))
                            return;
                        else {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(responseBody.getUrl()));
                            fragment.startActivity(intent);
                        }
                    } else {
                        if (TextUtils.isEmpty(responseBody.getUrl()))
                            return;
                        else {
                            intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                            intent.putExtra("key_url", responseBody.getUrl());
                            fragment.startActivity(intent);
                        }
                    }
                } else {
                    fragment.dismissProgress();
                    Toast.makeText(fragment.getActivity(), "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();
                }

            } else {
                fragment.dismissProgress();
                Toast.makeText(fragment.getActivity(), "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception, including a null action, dismisses the dialog and shows the message.
            fragment.dismissProgress();
            Toast.makeText(fragment.getActivity(), "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<RedeemPayTmIdResponse> call, Throwable t) {
        fragment.dismissProgress();
        Toast.makeText(fragment.getActivity(), "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();
    }
}
