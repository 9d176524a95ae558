/*
 * A dialog button listener that dismisses the dialog and then finishes the activity it was given.
 */
package app.news.core;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Ok of the rooted-device dialog: closes the activity.
 */
public class RootDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public RootDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first keeps the dialog from leaking its window when the activity finishes.
        dialog.dismiss();
        activity.finish();
    }
}
