/*
 * Fills the form fields, shows a photo saved earlier through ThumbnailLoadCallback, and opens
 * ImagePickerActivity when the photo is tapped. The picker's path reaches ProfileImageCallback in
 * onActivityResult. submit requires profilePath to be non-empty, then adds the four fields to the
 * common params and posts them.
 */
package app.news.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.localvocal.R;
import com.news.localvocal.ImagePickerActivity;
import com.news.localvocal.model.KycInfo;

import app.news.data.CategoryManager;
import app.news.network.ApiRequestTask;
import app.news.util.AppUtils;

import java.util.HashMap;

/**
 * The KYC form: name, date of birth, nominee, email and a photo picked through
 * ImagePickerActivity. Submit posts the form; KycUpdateCallback saves it once the server accepts
 * it.
 */
public class KycFragment extends Fragment {
    /**
     * Marks the picker's reply; onActivityResult ignores any other request code.
     */
    private static final int REQUEST_IMAGE = 1;

    public EditText nameInput, nomineeInput, emailInput;
    public static EditText dobInput;
    public String profilePath;
    public ProgressDialog progressDialog;
    /**
     * Texts of the KYC screen; while null the fixed confirmation is shown.
     */
    public KycInfo kycInfo;
    public ImageView profileImage;
    public TextView picError;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kyc, container, false);
        nameInput = view.findViewById(R.id.et_name);
        dobInput = view.findViewById(R.id.et_dob);
        nomineeInput = view.findViewById(R.id.et_nominee);
        emailInput = view.findViewById(R.id.et_email);
        profileImage = view.findViewById(R.id.iv_profile);
        picError = view.findViewById(R.id.tv_pic_error);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        profileImage.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), ImagePickerActivity.class), REQUEST_IMAGE));
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        // A photo saved by an earlier submit is shown again.
        CategoryManager.getInstance(requireContext());
        // Reads the static CategoryManager.sharedPreferences directly, after getInstance has been
        // called with this context; a missing key counts as no saved photo.
        String savedPath = CategoryManager.sharedPreferences.getString("profilePath", "");
        if (!TextUtils.isEmpty(savedPath)) {
            // The callback is called directly with the path, reusing its handling without any
            // request.
            new ThumbnailLoadCallback(this).onSuccess(savedPath);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing Intent leaves the form unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // getStringExtra gives null when the picker set no path, and that null is passed on as
            // is.
            new ProfileImageCallback(this).onSuccess(data.getStringExtra(ImagePickerActivity.EXTRA_PATH));
        }
    }

    /**
     * Posts the form; without a photo only the picture error shows.
     */
    public void submit() {
        // TextUtils.isEmpty covers both null and "", so with no photo picked or saved nothing is
        // sent.
        if (TextUtils.isEmpty(profilePath)) {
            picError.setVisibility(View.VISIBLE);
            return;
        }
        // getParams returns a new map, so these four keys reach only this request.
        HashMap<String, String> params = AppUtils.getInstance().getParams(requireContext());
        params.put("name", nameInput.getText().toString());
        // dobInput is static and holds the view from the latest onCreateView.
        params.put("dob", dobInput.getText().toString());
        params.put("nominee", nomineeInput.getText().toString());
        params.put("email", emailInput.getText().toString());
        progressDialog = ProgressDialog.show(getActivity(), "", "", true);
        progressDialog.setContentView(R.layout.progress_layout);
        // KycUpdateCallback holds the fragment, so it can reach kycInfo, profilePath, the inputs
        // and the dialog when the server answers.
        new ApiRequestTask("https://api.portal.example/app-api-v1/v1/updateKyc", params, true, new KycUpdateCallback(this)).execute();
    }
}
