/*
 * Receives the result of the more-grid request for MoreFragment. Both paths dismiss the fragment's
 * progress dialog and null it. On success it shows the grid with a MoreGridAdapter over the
 * returned list. On error it shows "Network Error" in the error text.
 */
package app.news.ui;

import android.view.View;

import app.news.network.ListResponseListener;

import java.util.ArrayList;

public class MoreGridCallback implements ListResponseListener {

    public final MoreFragment fragment;

    public MoreGridCallback(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        // The result is cast to a raw ArrayList, so a non-null value of any other type throws
        // ClassCastException here.
        ArrayList response = (ArrayList) obj;
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        }
        fragment.gridView.setVisibility(View.VISIBLE);
        MoreGridAdapter gridAdapter = new MoreGridAdapter(fragment,fragment.getActivity(), response);
        fragment.gridView.setAdapter(gridAdapter);
    }

    @Override
    public void onError(int errorCode) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        }
        fragment.errorText.setVisibility(View.VISIBLE);
        fragment.errorText.setText("Network Error");
    }

}
