/*
 * A click handler that tries to launch the phone number picker by its intent action and falls back
 * to the activity's OTP dialog.
 */
package app.news.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.news.localvocal.RegistrationActivity;

/**
 * The mobile button: opens the phone-number hint picker, whose result (a Credential) comes back
 * with credentialRequestCode. Without a picker the number is typed into the OTP dialog.
 */
public class MobileLoginClickListener implements View.OnClickListener {
    public final RegistrationActivity activity;

    public MobileLoginClickListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The result arrives in the activity under credentialRequestCode, so this code must
            // match the one the activity checks for.
            activity.startActivityForResult(new Intent("com.google.android.gms.auth.api.credentials.PICKER"), activity.credentialRequestCode);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed activity handles the picker action.
            activity.showOtpDialog();
        }
    }
}
