/*
 * A click handler that delegates straight to the activity's startTruecallerLogin; the clicked view
 * is ignored.
 */
package app.news.core;

import android.view.View;

import com.news.localvocal.RegistrationActivity;

/**
 * The Truecaller button: starts the Truecaller login, which falls back to the mobile number dialog
 * when Truecaller can't be used.
 */
public class TruecallerClickListener implements View.OnClickListener {
    public final RegistrationActivity activity;

    public TruecallerClickListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any fallback to the mobile number dialog happens inside the activity, not here.
        activity.startTruecallerLogin();
    }
}
