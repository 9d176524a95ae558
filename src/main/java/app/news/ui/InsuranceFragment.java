/*
 * Each onCreateView binds eight TextViews, opens a modal progress dialog and posts the common
 * params to the insurance endpoint. InsuranceInfoCallback holds this fragment for the reply.
 * bindInsurance writes to the views set there, so it only works once onCreateView has run.
 * hideProgress clears the field, so a second call does nothing.
 */
package app.news.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.localvocal.R;
import com.news.localvocal.model.InsuranceInfo;

import app.news.network.ApiRequestTask;
import app.news.util.AppUtils;

/**
 * Shows the user's insurance policy, fetched on open; InsuranceInfoCallback binds the reply.
 */
public class InsuranceFragment extends Fragment {
    public InsuranceInfo insuranceInfo;
    public ProgressDialog progressDialog;
    public TextView nameView, dobView, policyNumberView, startDateView, nomineeView, sumInsuredView, statusView, helplineView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insurance, container, false);
        nameView = view.findViewById(R.id.tv_name);
        dobView = view.findViewById(R.id.tv_dob);
        policyNumberView = view.findViewById(R.id.tv_policy_number);
        startDateView = view.findViewById(R.id.tv_start_date);
        nomineeView = view.findViewById(R.id.tv_nominee);
        sumInsuredView = view.findViewById(R.id.tv_sum_insured);
        statusView = view.findViewById(R.id.tv_status);
        helplineView = view.findViewById(R.id.tv_helpline);
        // setContentView after show swaps the default spinner and message for progress_layout.
        progressDialog = ProgressDialog.show(getActivity(), "", "", true);
        progressDialog.setContentView(R.layout.progress_layout);
        // The URL passes through ApiClient.resolve inside the task, so the base-URL setting
        // applies here; post true sends the params as a form.
        new ApiRequestTask("https://api.portal.example/app-api-v1/v1/insuranceDetails", AppUtils.getInstance().getParams(requireContext()), true, new InsuranceInfoCallback(this)).execute();
        return view;
    }

    /**
     * Closes the progress dialog and shows the policy; values are shown as the server sent them.
     */
    public static void bindInsurance(InsuranceFragment fragment, InsuranceInfo info) {
        // The dialog is closed before any text is set, so it closes even if a getter below throws.
        fragment.hideProgress();
        // The name goes in bare, so a null name shows as empty text.
        fragment.nameView.setText(info.getName());
        // Prefixed values are concatenated, so a null one shows as, e.g., "Date of birth: null".
        fragment.dobView.setText("Date of birth: " + info.getDob());
        fragment.policyNumberView.setText("Policy number: " + info.getPolicyNumber());
        fragment.startDateView.setText("Start date: " + info.getInsureneStartDate());
        fragment.nomineeView.setText("Nominee: " + info.getNomineeName());
        fragment.sumInsuredView.setText("Sum insured: " + info.getSumInsuredAmount());
        fragment.statusView.setText("Status: " + info.getInsurenceStatus());
        // Number and email share one line, joined by a space.
        fragment.helplineView.setText("Helpline: " + info.getHelplineNumber() + " " + info.getHelplineEmail());
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
