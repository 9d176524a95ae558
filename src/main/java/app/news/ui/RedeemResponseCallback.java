/*
 * Retrofit callback for a redeem request on RedeemFragment. On HTTP 200 it dismisses the progress
 * and opens the returned URL. If the action equals "web", ignoring case, the URL opens through
 * ACTION_VIEW; otherwise it opens in WebViewActivity under "key_url". An empty URL returns without
 * navigating. Other status codes, exceptions and failed calls dismiss the progress and show a
 * try-later toast.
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

public class RedeemResponseCallback implements Callback<RedeemPayTmIdResponse> {

    public final RedeemFragment fragment;

    public RedeemResponseCallback(RedeemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<RedeemPayTmIdResponse> call, Response<RedeemPayTmIdResponse> response) {
        try {
            RedeemPayTmIdResponse responseBody = response.body();
            int statusCode = response.code();
            if (statusCode == 200) {
                // The progress is dismissed before the body is read; if reading it throws, the
                // catch dismisses again and shows the toast.
                fragment.dismissProgress();
                Intent intent;
                if (responseBody.getAction().equalsIgnoreCase("web")) {
                    // An empty or null URL returns here, after the dismiss above, with no message
                    // shown.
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
                        // The URL is passed under "key_url", the same extra the other callers in
                        // this package use for WebViewActivity.
                        intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                        intent.putExtra("key_url", responseBody.getUrl());
                        fragment.startActivity(intent);
                    }
                }

            } else {
                fragment.dismissProgress();
                Toast.makeText(fragment.getActivity(), "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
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
