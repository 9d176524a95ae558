/*
 * Screen that inflates the more layout, can load a widget from the ads package, and fills a grid
 * from a network request. onCreateView inflates the view, calls initViews, then logs a screen_view
 * analytics event and catches any failure there. initViews finds the grid, progress bar and error
 * text, shows a modal progress dialog, and starts an ApiRequestTask whose ResponseHandler passes
 * the result to MoreGridCallback. The public view and dialog fields are shared with that callback,
 * which dismisses the dialog and shows either the grid or the error text.
 */
package app.news.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.localvocal.R;
import com.news.localvocal.utils.ExpandableHeightGridView;

import app.news.ads.TaboolaLoader;
import app.news.data.CategoryManager;
import app.news.network.ApiRequestTask;
import app.news.network.RequestConfig;
import app.news.network.ResponseHandler;
import app.news.util.AppUtils;

import java.util.HashMap;
import java.util.Objects;

public class MoreFragment extends Fragment {


    /**
     * MoreGridCallback dismisses this dialog and sets it to null; initViews creates a new one only
     * while it is null.
     */
    public  ProgressDialog progressDialog;
    public ProgressBar progressBar;
    public ExpandableHeightGridView gridView;
    public TextView errorText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_fragment, container, false);
        CategoryManager categoryManager = CategoryManager.getInstance(getActivity());
        // The loader runs only when CategoryManager reports this flag on; otherwise the widget
        // stays as inflated.
        if (categoryManager.isTaboolaEnabled()) {
            TaboolaLoader taboolaLoader = new TaboolaLoader(getActivity());
            taboolaLoader.load(view.findViewById(R.id.taboola_widget_below_article),"5");
        }
        // initViews assigns gridView and errorText before it starts the request, and the callback
        // reads both fields.
        initViews(view);

        try {
            Log.d("###", "More Screen");
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(Objects.requireNonNull(getActivity()));
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "More Screen");
            bundle.putString("screen_class", "MoreFragment");

            firebaseAnalytics.logEvent("screen_view", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;



    }

    private void initViews(View view) {
        gridView=view.findViewById(R.id.gv_more);
        gridView.setExpanded(true);
        progressBar = view.findViewById(com.vokal.R.id.progress_bar);
        errorText = view.findViewById(R.id.tv_errorMessage);
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), "", "", true);
        }
        // The dialog cannot be closed by touching outside it, and its content is replaced by a
        // custom layout on a transparent window background.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setContentView(R.layout.progress_layout);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RequestConfig config = new RequestConfig();
        MoreGridCallback gridCallback = new MoreGridCallback(this);
        // The HashMap constructor copies the shared parameters, so the task gets its own map.
        HashMap params = new HashMap<>(AppUtils.getInstance().getParams(requireContext()));
        // ResponseHandler passes both success and error results to MoreGridCallback.
        new ApiRequestTask("https://sampleportal.example/app-api-v1/getMore", params, true, new ResponseHandler(config, gridCallback)).execute();
    }
}
