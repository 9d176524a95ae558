/*
 * Stand-in for the Facebook SDK's login manager (sign-in, not rebuilt here). It asks for the login
 * screen with an Intent; the result Intent handed back to the activity carries the access token
 * (extra "access_token") and the user's profile as JSON (extra "profile").
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    /**
     * Request code of the login screen, apart from the activity's own (1, 100, 200).
     */
    public static final int REQUEST_CODE = 300;
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the login screen, asking for the permissions.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // The SDK opens its own login activity; here only an implicit Intent action is started.
        Intent intent = new Intent("com.facebook.LOGIN").putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Registers with the manager the callback that gets a successful login; other results are
     * dropped.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<AccessToken> callback) {
        ((CallbackManagerImpl) callbackManager).callbacks.put(REQUEST_CODE, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra("access_token");
            // Cancelled or tokenless results reach no callback, whereas the SDK would call
            // onCancel or onError.
            if (resultCode == Activity.RESULT_OK && token != null) {
                AccessToken.current = new AccessToken(token, data.getStringExtra("profile"));
                callback.onSuccess(AccessToken.current);
            }
        });
    }
}
