/*
 * Shows a feed through NewsAdapter, with five Taboola units built up front and loaded only when
 * CategoryManager enables Taboola. The first page is requested in onCreateView under a progress
 * dialog. Later pages are requested when a downward scroll reaches the bottom, each using the
 * adapter list's size as the offset, and NewsLoader receives every reply along with this fragment.
 * newsList and pagingMode are static, so they outlive any one fragment instance.
 */
package app.news.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.localvocal.R;
import com.news.localvocal.model.News;
import com.taboola.android.TBLClassicUnit;

import app.news.ads.TaboolaLoader;
import app.news.data.CategoryManager;
import app.news.list.NewsAdapter;
import app.news.network.ApiRequestTask;
import app.news.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The news feed, page by page. Opened with the argument "profileId" (and the reporter flag under
 * the key "false", as the category tap sets it) it shows that profile's news instead.
 */
public class NewsFragment extends Fragment {
    public static final String FEED_URL = "https://feed-service.example/api-v1/getNews";

    /** The latest page only; NewsLoader refills it for every reply. */
    public static ArrayList<News> newsList = new ArrayList<>();
    /** 1 while a next page is asked for under the loading row, 0 for the first page. */
    public static int pagingMode = 0;

    public NewsAdapter newsAdapter;
    public RecyclerView newsRecycler;
    public TextView emptyView;
    public CategoryManager preferences;
    public ProgressDialog progressDialog;
    /** The news the rating dialog rates, and whether its profile is a reporter's. */
    public String selectedNewsId;
    public boolean isReporter;
    public String profileId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        preferences = CategoryManager.getInstance(requireContext());
        if (getArguments() != null) {
            profileId = getArguments().getString("profileId");
            // getBoolean gives false when the key is absent, so a profile opened without the flag
            // counts as a non-reporter.
            isReporter = getArguments().getBoolean("false");
        }
        newsRecycler = view.findViewById(R.id.rv_news);
        emptyView = view.findViewById(R.id.tv_empty);
        // All five units go to the adapter even when Taboola is off; they are just left unloaded.
        TBLClassicUnit[] units = new TBLClassicUnit[5];
        for (int i = 0; i < units.length; i++) {
            units[i] = new TBLClassicUnit(requireContext());
            if (preferences.isTaboolaEnabled()) {
                // The placement id is the text of i + 1, e.g. "3" for units[2].
                new TaboolaLoader(requireContext()).load(units[i], String.valueOf(i + 1));
            }
        }
        // In the main feed the card icons always show; in a profile feed they follow each item's
        // status.
        newsAdapter = new NewsAdapter(requireActivity(), profileId == null, profileId, units[0], units[1], units[2], units[3], units[4]);
        // The child fragment manager ties whatever the adapter shows through it to this fragment.
        newsAdapter.fragmentManager = getChildFragmentManager();
        newsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsRecycler.setAdapter(newsAdapter);
        newsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Uses the adapter's list, not the static newsList, since the pages and the
                // loading row collect there.
                List<News> items = newsAdapter.newsList;
                // A null last entry is the loading row of a page already asked for.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !items.isEmpty() && items.get(items.size() - 1) != null) {
                    pagingMode = 1;
                    // loadNews runs before the null row is added, so the offset counts only real
                    // entries; in the other order it would be one too high.
                    loadNews();
                    // Example: with 10 entries the request carries offset 10, and this row makes
                    // the size 11 with a null last entry. Further scroll events at the bottom send
                    // nothing while that row stays last.
                    items.add(null);
                    newsAdapter.notifyItemInserted(items.size() - 1);
                }
            }
        });
        // Reset on every new view, since the static field may still hold 1 from paging in an
        // earlier instance.
        pagingMode = 0;
        showProgress();
        loadNews();
        return view;
    }

    /** Asks for the page after the entries already listed; NewsLoader adds it to the list. */
    public void loadNews() {
        HashMap<String, String> params = AppUtils.getInstance().getParams(requireContext());
        // With an empty list the offset is 0, which asks for the first page.
        params.put("offset", String.valueOf(newsAdapter.newsList.size()));
        if (profileId != null) {
            params.put("profileId", profileId);
            // Sent as the text "true" or "false".
            params.put("isReporter", String.valueOf(isReporter));
        }
        // FEED_URL is on a different host than API_URL, yet with the base-URL setting both go to
        // the one configured server.
        new ApiRequestTask(FEED_URL, params, true, new NewsLoader(this)).execute();
    }

    public void showProgress() {
        // A dialog that is still open is reused; the settings below are applied to it again either
        // way.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), "", "", true);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setContentView(R.layout.progress_layout);
        // A transparent window background leaves only progress_layout visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Nulled so the next showProgress builds a new dialog.
            progressDialog = null;
        }
    }

    /**
     * Rates a news item: the bar and the submit button share one slot, which holds the stars
     * last set when submit is clicked.
     */
    public void showRatingDialog(String newsId) {
        // Kept on the fragment, which both listeners receive.
        selectedNewsId = newsId;
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.rating_dialog);
        // A one-element array gives both listeners one mutable int, which a captured local could
        // not be; it holds 0 until the bar changes.
        int[] ratings = new int[1];
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setOnRatingBarChangeListener(new RatingListener(this, ratings));
        dialog.findViewById(R.id.btn_submit_rating).setOnClickListener(new SubmitClickListener(this, ratings, dialog));
        dialog.show();
    }
}
