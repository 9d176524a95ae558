/*
 * A Facebook login callback that hands a successful login's access token to
 * RegistrationActivity.fetchFacebookProfile.
 */
package app.news.core;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.news.localvocal.RegistrationActivity;

/**
 * A successful Facebook login asks for the user's profile, which then logs the user in.
 */
public class FacebookLoginCallback implements FacebookCallback<AccessToken> {
    public final RegistrationActivity activity;

    public FacebookLoginCallback(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AccessToken token) {
        // Only success is handled here; the profile request and the login that follows are done by
        // RegistrationActivity.
        RegistrationActivity.fetchFacebookProfile(activity, token);
    }
}
