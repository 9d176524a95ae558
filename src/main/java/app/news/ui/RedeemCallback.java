/*
 * Handles the reply to a redeem request that RedeemFragment sends after opening its progress
 * dialog. Every outcome closes that dialog through the fragment. A 200 reply with a body opens the
 * returned URL. Any other reply, a thrown exception or a network failure shows the same short
 * error toast.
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

public class RedeemCallback implements Callback<RedeemPayTmIdResponse> {
    /**
     * Kept for the life of the call, so the dialog, activity and startActivity calls below all go
     * to the fragment that sent the request.
     */
    public final RedeemFragment fragment;
    public RedeemCallback(RedeemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<RedeemPayTmIdResponse> call, Response<RedeemPayTmIdResponse> response) {
        try {
            RedeemPayTmIdResponse redeemPayTmIdResponse = response.body();
            // Only status 200 counts as success; a 200 reply with no body takes the error branch
            // below.
            if (response.code() == 200) {
                if (redeemPayTmIdResponse != null) {
                    // The dialog is closed before the URL checks, so an empty URL returns quietly
                    // with the dialog already gone.
                    fragment.dismissProgress();
                    Intent intent;
                    // The action "web", in any letter case, hands the URL to an outside viewer
                    // through ACTION_VIEW; any other action loads it in WebViewActivity under the
                    // "key_url" extra. A null action throws here and ends in the catch block.
                    if (redeemPayTmIdResponse.getAction().equalsIgnoreCase("web")) {
                        if (TextUtils.isEmpty(redeemPayTmIdResponse.getUrl()))
                            return;
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redeemPayTmIdResponse.getUrl()));
                        fragment.startActivity(intent);
                    } else {
                        if (TextUtils.isEmpty(redeemPayTmIdResponse.getUrl()))
                            return;
                        intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                        intent.putExtra("key_url", redeemPayTmIdResponse.getUrl());
                        fragment.startActivity(intent);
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
