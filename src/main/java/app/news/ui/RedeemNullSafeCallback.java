package app.news.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.news.localvocal.WebViewActivity;
import com.news.localvocal.model.RedeemPayTmIdResponse;

import o.b;
import o.c0;
import o.d;

/**
 * Same redeem flow as RedeemResponseCallback, but it checks for a missing body and catches every
 * exception.
 */
public class RedeemNullSafeCallback implements d<RedeemPayTmIdResponse> {

    public final RedeemFragment fragment;

    public RedeemNullSafeCallback(RedeemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(b<RedeemPayTmIdResponse> call, c0<RedeemPayTmIdResponse> response) {
        try {

            RedeemPayTmIdResponse responseBody = response.b;
            int statusCode = response.a.c;
            if (statusCode == 200) {
                // The action is read only from a non-null body.
                if (responseBody != null) {

                    fragment.dismissProgressDialog();
                    Intent intent;
                    // "web", in any letter case, opens the URL externally; anything else opens it
                    // in WebViewActivity under "key_url".
                    if (responseBody.getAction().equalsIgnoreCase("web")) {
                        // An empty or null URL returns silently after the dialog is dismissed.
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
                }

            } else {
                fragment.dismissProgressDialog();
                Toast.makeText(fragment.getActivity(), "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception, including a null action, dismisses the dialog.
            fragment.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void a(b<RedeemPayTmIdResponse> call, Throwable t) {
        fragment.dismissProgressDialog();
        Toast.makeText(fragment.getActivity(), "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();
    }
}
