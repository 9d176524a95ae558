/*
 * Listener for the device registration reply. It hides the activity's progress on both success and
 * error. On success it casts the result to LoginType and sets each login button's visibility from
 * the matching flag.
 */
package app.news.core;

import android.view.View;

import com.news.localvocal.RegistrationActivity;
import com.news.localvocal.model.LoginType;

import app.news.data.CategoryManager;
import app.news.network.ListResponseListener;

/**
 * The device registration reply (LoginType): shows only the login options it enables, and marks
 * the device registered (otp_api) so later launches skip the registration. An empty reply changes
 * nothing.
 */
public class LoginTypeHandler implements ListResponseListener {
    public final RegistrationActivity activity;

    public LoginTypeHandler(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        RegistrationActivity.hideProgress(activity);
        // The cast assumes the caller delivers a LoginType; any other type throws
        // ClassCastException.
        LoginType loginType = (LoginType) obj;
        if (loginType == null) {
            return;
        }
        // GONE rather than INVISIBLE, so hidden options take up no layout space.
        activity.truecallerButton.setVisibility(loginType.isTrueCaller() ? View.VISIBLE : View.GONE);
        activity.mobileLoginButton.setVisibility(loginType.isMobile() ? View.VISIBLE : View.GONE);
        activity.signInGoogleView.setVisibility(loginType.isGmailLogin() ? View.VISIBLE : View.GONE);
        activity.facebookIcon.setVisibility(loginType.isFacebookLogin() ? View.VISIBLE : View.GONE);
        // Written last and only for a non-null reply; an error leaves this flag unchanged.
        CategoryManager.getInstance(activity).putBoolean("otp_api", true);
    }

    @Override
    public void onError(int errorCode) {
        RegistrationActivity.hideProgress(activity);
    }
}
