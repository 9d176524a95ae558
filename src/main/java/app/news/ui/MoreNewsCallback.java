/*
 * Retrofit callback that fills SmartFragment's news list with the more-news reply. A non-null body
 * closes the progress dialog, shows the recommended label, and binds a NewsAdapter to the recycler
 * with a vertical layout, the default animator and a divider. A null body only closes the dialog.
 * A failed call closes the dialog and shows a try-later toast, and exceptions during binding are
 * caught and printed.
 */
package app.news.ui;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.news.localvocal.model.MoreNewsResponse;

import app.news.list.NewsAdapter;

import com.facebook.FacebookSdk;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreNewsCallback implements Callback<List<MoreNewsResponse>> {
    public final SmartFragment fragment;

    public MoreNewsCallback(SmartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<MoreNewsResponse>> call, Response<List<MoreNewsResponse>> response) {
        try {
            List<MoreNewsResponse> list = response.body();
            if (list != null) {
                this.fragment.dismissProgressDialog();
                this.fragment.recommendedLabel.setVisibility(View.VISIBLE);
                NewsAdapter adapter = new NewsAdapter(list, this.fragment.getActivity());
                // The layout manager is built from the FacebookSdk application context, not from
                // the fragment's context.
                LinearLayoutManager layoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext());
                this.fragment.newsRecycler.setLayoutManager(layoutManager);
                this.fragment.newsRecycler.setItemAnimator(new DefaultItemAnimator());
                try {
                    // A failure adding the divider is caught so the adapter below is still set.
                    this.fragment.newsRecycler.addItemDecoration(new DividerItemDecoration(this.fragment.getContext(), DividerItemDecoration.VERTICAL));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.fragment.newsRecycler.setAdapter(adapter);
                // The listener is set after the adapter is attached and overrides nothing here.
                adapter.listener = new NewsAdapter.Listener() {

                };
                return;
            }
            this.fragment.dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<List<MoreNewsResponse>> call, Throwable t) {
        this.fragment.dismissProgressDialog();
        Toast.makeText(FacebookSdk.getApplicationContext(), "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();
    }
}
