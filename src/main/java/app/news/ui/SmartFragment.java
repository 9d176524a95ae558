/*
 * Requests the recommended news through the shared Retrofit client, under a progress dialog, only
 * when AppUtils reports a connection. MoreNewsCallback holds the fragment to reach the label, the
 * list and dismissProgressDialog. ApiClient's main-looper executor delivers the reply to it on the
 * main thread.
 */
package app.news.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.localvocal.R;

import app.news.api.NewsApi;
import app.news.network.ApiClient;
import app.news.util.AppUtils;

/**
 * The recommended news: requested when the view is created; MoreNewsCallback shows the label and
 * fills the list.
 */
public class SmartFragment extends Fragment {

    public TextView recommendedLabel;
    public RecyclerView newsRecycler;
    public ProgressDialog progressDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smart_fragment, container, false);
        recommendedLabel = view.findViewById(R.id.tv_recommended);
        newsRecycler = view.findViewById(R.id.rv_recommended);
        // With no connection nothing is requested.
        if (AppUtils.getInstance().isConnected(requireContext())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "", true);
            progressDialog.setContentView(R.layout.progress_layout);
            // getInstance runs on each view creation, so a changed base-URL setting takes effect
            // here.
            ApiClient.getInstance().create(NewsApi.class)
                    .getRecommendedNews(AppUtils.getInstance().getParams(requireContext()))
                    .enqueue(new MoreNewsCallback(this));
        }
        // Offline, the view comes back with no dialog and no request made.
        return view;
    }

    public void dismissProgressDialog() {
        // The null check makes a second call, or a call when offline, do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
