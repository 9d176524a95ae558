/*
 * Click handler for the category dialog's submit. It joins the activity's selected ids, adds them
 * and the chosen language id to the common params from AppUtils, shows progress and posts them.
 * The ResponseListener hides progress on both paths; only on success are the ids saved under
 * "category" and the main screen started.
 */
package app.news.core;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.news.localvocal.MainActivity;
import com.news.localvocal.RegistrationActivity;

import app.news.data.CategoryManager;
import app.news.network.ApiRequestTask;
import app.news.network.ResponseListener;
import app.news.util.AppUtils;

import java.util.HashMap;

/**
 * Submit of the category dialog: posts the chosen language and the activity's selectedCategoryIds
 * (comma-joined). Once the server accepts them the ids are stored as the category, the dialog
 * closes and the main screen opens; on an error the dialog stays for another try.
 */
public class CategoryDialogListener implements View.OnClickListener {
    public final RegistrationActivity activity;
    public final CategoryManager categoryManager;
    public final Dialog dialog;

    public CategoryDialogListener(RegistrationActivity activity, CategoryManager categoryManager, Dialog dialog) {
        this.activity = activity;
        this.categoryManager = categoryManager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // For example, selected ids 2, 5 and 9 join to "2,5,9"; an empty selection posts an empty
        // string.
        final String categoryIds = TextUtils.join(",", activity.selectedCategoryIds);
        HashMap<String, String> params = AppUtils.getInstance().getParams(activity);
        // selectedLanguage must already be set by the language dialog; a null language throws
        // here, before progress is shown.
        params.put("languageId", categoryManager.selectedLanguage.getLangId());
        params.put("categoryIds", categoryIds);
        activity.showProgress();
        new ApiRequestTask("https://api.portal.example/app-api-v1/v1/setCategory", params, true, new ResponseListener() {
            @Override
            public void onSuccess(String data) {
                RegistrationActivity.hideProgress(activity);
                // Stored only after the server accepts the ids, so a failed post leaves the
                // previously stored category unchanged.
                CategoryManager.getInstance(activity).putString("category", categoryIds);
                dialog.dismiss();
                // FLAG_ACTIVITY_CLEAR_TOP together with the finish call below leaves the
                // registration screen off the back stack.
                activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
            }

            @Override
            public void onError(int errorCode) {
                RegistrationActivity.hideProgress(activity);
                Toast.makeText(activity, "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }
}
