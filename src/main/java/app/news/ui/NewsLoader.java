/*
 * Turns one page of news JSON into News objects for a NewsFragment and appends them to its
 * adapter. Each success refills the fragment's static newsList with this page only, hides
 * progress, then either removes the paging loading row or scrolls to the top. It then sets the
 * empty view and copies the page into the adapter's list before notifying it. Network errors and
 * parse failures both hide progress and remove the loading row in paging mode.
 */
package app.news.ui;

import android.util.Log;
import android.view.View;

import app.news.list.NewsAdapter;

import com.news.localvocal.model.News;

import app.news.network.ResponseListener;
import app.news.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsLoader implements ResponseListener{
    public final NewsFragment owner;

    public NewsLoader(NewsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int errorCode) {
        owner.hideProgress();
        System.out.println("ERROR" + errorCode);
        // In paging mode (pagingMode 1) the loading row is removed so a failed page does not leave
        // a spinner in the list.
        if (NewsFragment.pagingMode == 1){
            owner.newsAdapter.removeLoadingItem();
        }
    }


    @Override
    public void onSuccess(String response) {
        try {

            // Cleared on every response, so the append below covers only this page.
            NewsFragment.newsList.clear();
            // A missing "news" key throws here, so the catch runs and nothing from this response
            // is added.
            JSONArray newsArray=new JSONObject(response).getJSONArray("news");
            for (int i = 0; i < newsArray.length(); i++) {
                News news = new News();
                // Entries are checked in order: an "adddisplay" key marks an ad slot, and failing
                // that, the index equal to the stored Taboola position marks a Taboola slot. For
                // example, a position of "3" makes the fourth entry a Taboola slot with no other
                // fields set. A preference that is not a number throws and abandons the whole
                // page.
                if(newsArray.getJSONObject(i).has("adddisplay")){
                    news.setAdddisplay(true);
                }else if (i == Integer.parseInt(owner.preferences.getTaboolaPosition())) {
                    news.setTaboolaDisplay("1");
                }else{
                    // The getString fields are required, and one missing key aborts the page; the
                    // opt fields below fall back to an empty string or false.
                    news.setReporterName(newsArray.getJSONObject(i).getString("reporter_name"));
                    news.setComment_count(newsArray.getJSONObject(i).getString("comment_count"));
                    news.setDiscription(newsArray.getJSONObject(i).getString("discription"));
                    news.setNews_location(newsArray.getJSONObject(i).getString("news_location"));
                    news.setFlag_count(newsArray.getJSONObject(i).getString("flag_count"));
                    news.setImage_url(newsArray.getJSONObject(i).getString("image_url"));
                    news.setShare_count(newsArray.getJSONObject(i).getString("share_count"));
                    String newsId=newsArray.getJSONObject(i).getString("newsid");
                    news.setNewsid(newsId);
                    String dateTime=newsArray.getJSONObject(i).getString("datetime");
                    // The raw server timestamp is replaced by a relative text built from it and
                    // the fragment's context.
                    String datediff= AppUtils.getTimeAgo(owner.getContext(),dateTime);
                    news.setDatetime(datediff);
                    Log.i("Time Diff=>",datediff);
                    news.setAudiourl(newsArray.getJSONObject(i).getString("audiourl"));
                    news.setVideo_url(newsArray.getJSONObject(i).getString("video_url"));
                    news.setDislikes_count(newsArray.getJSONObject(i).getString("dislikes_count"));
                    news.setDetailed_news_url(newsArray.getJSONObject(i).getString("detailed_news_url"));
                    news.setHeadline(newsArray.getJSONObject(i).getString("headline"));
                    news.setViews(newsArray.getJSONObject(i).getString("views"));
                    news.setLikes(newsArray.getJSONObject(i).getString("likes"));
                    news.setStatus(newsArray.getJSONObject(i).optString("status"));
                    news.setType(newsArray.getJSONObject(i).optString("type"));
                    news.setImageType(newsArray.getJSONObject(i).optString("imageType"));
                    news.setOpenAction(newsArray.getJSONObject(i).optString("openAction"));
                    news.setAggregator(newsArray.getJSONObject(i).optBoolean("aggregator"));
                    news.setCreaterId(newsArray.getJSONObject(i).optString("createrId"));

                    news.setReporter(newsArray.getJSONObject(i).optBoolean("isReporter"));

                    try {
                        throw new NullPointerException();
                    } catch (Exception e) {
                        Log.i("ROBIN News ID:", String.valueOf(e.getMessage()));
                        Log.i("ROBIN News ID:", newsId);
                        news.setBitmap(null);
                    }
                }
                NewsFragment.newsList.add(news);
            }
            owner.hideProgress();
            // A paged load ends its spinner row, while a fresh load jumps back to the first item.
            if (NewsFragment.pagingMode == 1) {
                owner.newsAdapter.removeLoadingItem();
            }else{
                owner.newsRecycler.scrollToPosition(0);
            }

            // The empty view shows only when neither this page nor the earlier ones hold entries.
            if (NewsFragment.newsList != null && NewsFragment.newsList.size() > 0 || owner.newsAdapter.getItemCount() > 0) {
                owner.emptyView.setVisibility(View.GONE);
            } else {
                owner.emptyView.setVisibility(View.VISIBLE);
            }

            NewsAdapter adapter = owner.newsAdapter;
            // The adapter's list is created on first use so the append below works on an empty
            // adapter.
            if (adapter.newsList == null) {
                adapter.newsList = new ArrayList<>();
            }
            // Appending rather than replacing lets the adapter build up across pages while the
            // static list holds only the latest one.
            adapter.newsList.addAll(NewsFragment.newsList);
            adapter.notifyDataSetChanged();

        }catch(Exception e){
            // The page loaded so far is not copied to the adapter, because the copy comes after
            // the loop.
            e.printStackTrace();
            owner.hideProgress();
            if (NewsFragment.pagingMode == 1) {
                owner.newsAdapter.removeLoadingItem();
            }
        }finally {
            // Runs on every path, so hideProgress is called again even after the calls above.
            owner.hideProgress();
        }


    }
}
