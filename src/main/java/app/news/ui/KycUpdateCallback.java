/*
 * Handles the reply to a KYC update request. On success it copies the fragment's name, date of
 * birth, nominee, email and profile path into CategoryManager and marks KYC done. It then closes
 * the progress dialog and shows a message dialog whose confirmation opens InsuranceFragment. On
 * error it closes the dialog and shows a short "Failed" toast. The progress dialog is state shared
 * with the fragment, and both paths null it after dismissing.
 */
package app.news.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.news.localvocal.MainActivity;

import app.news.data.CategoryManager;
import app.news.network.ResponseListener;
import app.news.util.AppUtils;

import java.util.Objects;

public class KycUpdateCallback implements ResponseListener {
    public final KycFragment fragment;

    public KycUpdateCallback(KycFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        try {
            CategoryManager categoryManager = CategoryManager.getInstance(this.fragment.getActivity());
            // Values are read from the fields when the reply arrives, not when the request was
            // sent, so edits made in between are what gets saved.
            categoryManager.setUserName(this.fragment.nameInput.getText().toString());
            categoryManager.putString("name", this.fragment.nameInput.getText().toString());
            // dobInput is reached through the KycFragment class, not through this fragment
            // instance.
            categoryManager.putString("dob", KycFragment.dobInput.getText().toString());
            categoryManager.putString("nominee", this.fragment.nomineeInput.getText().toString());
            categoryManager.putString("email", this.fragment.emailInput.getText().toString());
            categoryManager.putString("profilePath", this.fragment.profilePath);
            categoryManager.putBoolean("kycDone", true);
            try {
                // Nulling the field after dismiss shows later code that no dialog is open, and the
                // inner catch keeps a dismiss failure from stopping the message dialog below.
                if (this.fragment.progressDialog != null) {
                    this.fragment.progressDialog.dismiss();
                    this.fragment.progressDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Uses the server-supplied kycDone text when kycInfo has a non-empty one, otherwise
            // the fixed success line.
            AppUtils.showMessageDialog("kyc", this.fragment.getActivity(), this.fragment.kycInfo != null && !TextUtils.isEmpty(this.fragment.kycInfo.getKycDone()) ? this.fragment.kycInfo.getKycDone() : "Kyc details updated successfully.", new ResponseListener() {

                @Override
                public void onSuccess(String response) {
                    try {
                        ((MainActivity) Objects.requireNonNull(fragment.getActivity())).showFragment(new InsuranceFragment());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int errorCode) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode) {
        try {
            try {
                if (this.fragment.progressDialog != null) {
                    this.fragment.progressDialog.dismiss();
                    this.fragment.progressDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(this.fragment.getActivity(), "Failed", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
