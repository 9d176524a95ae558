/*
 * Handles the reply to an insurance request for an InsuranceFragment. A successful body is parsed
 * with Gson into the fragment's insuranceInfo field and then passed to
 * InsuranceFragment.bindInsurance. An error closes any open progress dialog, stores false under
 * "kycDone" through CategoryManager and shows a toast.
 */
package app.news.ui;

import android.widget.Toast;

import com.google.gson.Gson;
import com.news.localvocal.model.InsuranceInfo;

import app.news.network.ResponseListener;
import app.news.data.CategoryManager;

public class InsuranceInfoCallback implements ResponseListener {
    public final InsuranceFragment fragment;

    public InsuranceInfoCallback(InsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode) {
        System.out.println("ERROR" + errorCode);
        try {
            if (this.fragment.progressDialog != null) {
                this.fragment.progressDialog.dismiss();
                // Cleared after dismissal so later checks on the fragment see no dialog left to
                // close.
                this.fragment.progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CategoryManager.getInstance(this.fragment.getActivity()).putBoolean("kycDone", false);
        Toast.makeText(this.fragment.getActivity(), "Something went wrong.Please try latter.", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onSuccess(String response) {
        try {
            // A parse failure and an exception thrown while binding both fall into the catch
            // below.
            fragment.insuranceInfo = new Gson().fromJson(response, InsuranceInfo.class);
            InsuranceFragment.bindInsurance(fragment, fragment.insuranceInfo);
        } catch (Exception e) {
            // A malformed reply closes the progress dialog and tells the user.
            e.printStackTrace();
            fragment.hideProgress();
            Toast.makeText(this.fragment.getActivity(), "Something went wrong.Please try latter.", Toast.LENGTH_SHORT).show();
        }
    }

}
