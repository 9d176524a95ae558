/*
 * Exercises the news feed that NewsFragment shows in MainActivity, with every page served by a
 * dispatcher that answers only /api-v1/getNews. Tests queue bodies with page() and item(). The
 * dispatcher hands them out in order, records each feed request in a blocking queue, and answers
 * 500 once the queue is empty. start() builds MainActivity and takes its first feed request from
 * that queue. shown() then waits for the progress dialog to clear before returning the fragment in
 * the container. Row checks go through holder(), which reads view holders by adapter position and
 * so needs the rows laid out.
 */
package app.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.TestServer;
import app.news.data.CategoryManager;
import app.news.list.NewsAdapter;

import com.localvocal.R;
import com.news.localvocal.MainActivity;
import com.squareup.picasso.PicassoProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The news feed: NewsFragment in MainActivity, its pages answered by MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    private MockWebServer server;
    /** Feed replies in order; once they run out the feed answers 500. */
    private final ArrayDeque<MockResponse> pages = new ArrayDeque<>();
    /**
     * A blocking queue lets the test thread poll, with a timeout, for a request that arrives on
     * the server thread.
     */
    private final LinkedBlockingQueue<RecordedRequest> feedRequests = new LinkedBlockingQueue<>();
    private MainActivity main;
    /**
     * Feed request behind the page most recently shown; shown() sets it.
     */
    private RecordedRequest request;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public synchronized MockResponse dispatch(RecordedRequest request) {
                // An exact path match, so any other path or a query string gets a 404.
                if (!request.getPath().equals("/api-v1/getNews")) {
                    return new MockResponse().setResponseCode(404);
                }
                // Recorded before the reply is chosen, so a request that gets the 500 is still
                // queued for the test.
                feedRequests.add(request);
                return pages.isEmpty() ? new MockResponse().setResponseCode(500) : pages.poll();
            }
        });
        Robolectric.setupContentProvider(PicassoProvider.class);
        CategoryManager.getInstance(RuntimeEnvironment.getApplication()).putString("userid", "42");
    }

    @After
    public void tearDown() throws Exception {
        TestServer.stop(server);
    }

    private static String item(String id, String type, String status, String videoUrl) {
        // The datetime is five minutes before now in yyyy-MM-dd HH:mm:ss form, so every row's time
        // label ends in " minutes ago".
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - 5 * 60000));
        // The counts are fixed so rows can be checked, e.g. comment_count 3, likes 4 and views 41;
        // the headline and reporter name carry the id, and createrId 7 with isReporter true feed
        // the category-tap test.
        return "{\"newsid\":\"" + id + "\",\"type\":\"" + type + "\",\"status\":\"" + status + "\",\"video_url\":\"" + videoUrl
                + "\",\"headline\":\"Headline " + id + "\",\"reporter_name\":\"Reporter " + id + "\",\"comment_count\":\"3\","
                + "\"likes\":\"4\",\"views\":\"41\",\"share_count\":\"2\",\"flag_count\":\"0\",\"dislikes_count\":\"1\","
                + "\"discription\":\"d\",\"news_location\":\"x\",\"image_url\":\"http://127.0.0.1:9/" + id + ".png\",\"audiourl\":\"\","
                + "\"detailed_news_url\":\"\",\"datetime\":\"" + now + "\",\"createrId\":\"7\",\"isReporter\":true}";
    }

    private void page(String... items) {
        // With no items the body has an empty news array, which the empty-view tests use.
        pages.add(new MockResponse().setBody("{\"news\":[" + String.join(",", items) + "]}"));
    }

    private NewsFragment feed() {
        // Returns whichever fragment is in the container now, so after navigation it is the new
        // feed.
        return (NewsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Starts MainActivity and waits until the first feed reply is shown. */
    private NewsFragment start() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to five seconds for the first feed request; if the poll times out, the null
        // makes shown() throw at the POST check.
        return shown(feedRequests.poll(5, TimeUnit.SECONDS));
    }

    private NewsFragment shown(RecordedRequest feedRequest) {
        request = feedRequest;
        assertEquals("POST", request.getMethod());
        // feed() is read inside the condition on each check, so the wait follows a fragment that
        // has just replaced the old one.
        TestServer.idleUntil(() -> feed().progressDialog == null);
        return feed();
    }

    private Object holder(NewsFragment fragment, int position) {
        // Returns null for a position with no bound view, which is why the row-checking tests run
        // on a 3000dp tall screen.
        return fragment.newsRecycler.findViewHolderForAdapterPosition(position);
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void aPageShowsEachKindOfRowAndTheTaboolaSlot() throws Exception {
        // With taboolaPosition 4, the fifth entry {} at position 4 must be the Taboola row, and
        // the adddisplay entry at position 3 a native ad row.
        CategoryManager.getInstance(RuntimeEnvironment.getApplication()).putString("taboolaPosition", "4");
        page(item("1", "News", "", ""), item("2", "Video", "", "http://v/2.mp4"), item("3", "InfoGraphics", "", ""),
                "{\"adddisplay\":true}", "{}");
        NewsFragment fragment = start();
        Map<String, String> form = TestServer.form(request);
        assertEquals("42", form.get("userid"));
        // The first request asks for offset 0 and sends appVersion 1.0.
        assertEquals("0", form.get("offset"));
        assertEquals("1.0", form.get("appVersion"));

        NewsAdapter adapter = fragment.newsAdapter;
        assertEquals(5, adapter.getItemCount());
        NewsAdapter.NewsViewHolder news = (NewsAdapter.NewsViewHolder) holder(fragment, 0);
        assertEquals("Headline 1", news.headlineText.getText().toString());
        assertEquals("Reporter 1", news.reporterNameText.getText().toString());
        assertEquals("3", news.commentCountText.getText().toString());
        assertEquals("4", news.likesText.getText().toString());
        assertEquals("41", news.viewCountText.getText().toString());
        assertTrue(news.timeAgoText.getText().toString().endsWith(" minutes ago"));
        // A News row shows Read more and the action icons, while the Video row shows the play icon
        // and hides Read more.
        assertEquals(View.VISIBLE, news.readMoreText.getVisibility());
        assertEquals(View.VISIBLE, news.iconsLayout.getVisibility());
        NewsAdapter.NewsViewHolder video = (NewsAdapter.NewsViewHolder) holder(fragment, 1);
        assertEquals(View.VISIBLE, video.playIcon.getVisibility());
        assertEquals(View.GONE, video.readMoreText.getVisibility());
        NewsAdapter.InfographicsViewHolder info = (NewsAdapter.InfographicsViewHolder) holder(fragment, 2);
        assertEquals("Headline 3", info.headlineText.getText().toString());
        assertTrue(info.timeAgoText.getText().toString().endsWith(" minutes ago"));
        assertTrue(holder(fragment, 3) instanceof NewsAdapter.NativeAdViewHolder);
        // The Taboola row's itemView must be the adapter's firstTaboolaUnit object itself.
        assertSame(adapter.firstTaboolaUnit, ((NewsAdapter.TaboolaViewHolder) holder(fragment, 4)).itemView);
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void theStatusSetsColourAndIconsInAProfileFeed() throws Exception {
        // An empty first page lets the main feed settle, so the next queued page goes to the
        // profile feed's request.
        page();
        start();
        // The statuses ACTIVE, DEACTIVE, PENDING and empty land at positions 0 to 3.
        page(item("1", "", "ACTIVE", ""), item("2", "", "DEACTIVE", ""), item("3", "", "PENDING", ""), item("4", "", "", ""));
        NewsFragment profile = new NewsFragment();
        android.os.Bundle args = new android.os.Bundle();
        // A profileId argument makes this a profile feed, in which the status text is shown.
        args.putString("profileId", "7");
        profile.setArguments(args);
        main.showFragment(profile);
        TestServer.idleUntil(() -> feed() == profile);
        // Waits for the profile feed's own request, which takes the four-item page.
        shown(feedRequests.poll(5, TimeUnit.SECONDS));

        // The colours are listed in row order; only the ACTIVE row at index 0 keeps the icons, and
        // the row with no status hides its status text.
        int[] colours = {R.color.status_active, R.color.status_deactive, R.color.status_pending};
        for (int i = 0; i < 3; i++) {
            NewsAdapter.NewsViewHolder row = (NewsAdapter.NewsViewHolder) holder(profile, i);
            assertEquals(View.VISIBLE, row.statusText.getVisibility());
            assertEquals(main.getResources().getColor(colours[i]), row.statusText.getCurrentTextColor());
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.iconsLayout.getVisibility());
        }
        assertEquals("ACTIVE", ((NewsAdapter.NewsViewHolder) holder(profile, 0)).statusText.getText().toString());
        assertEquals(View.GONE, ((NewsAdapter.NewsViewHolder) holder(profile, 3)).statusText.getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUnderALoadingRow() throws Exception {
        page(item("1", "", "", ""), item("2", "", "", ""), item("3", "", "", ""), item("4", "", "", ""));
        NewsFragment fragment = start();
        NewsAdapter adapter = fragment.newsAdapter;

        page(item("5", "", "", ""), item("6", "", "", ""));
        // Scrolling far past the end reaches the last row and starts the next request; a null
        // entry is appended at once as the loading row, giving 5 items.
        fragment.newsRecycler.scrollBy(0, 100000);
        assertEquals(5, adapter.getItemCount());
        assertNull(adapter.newsList.get(4));
        // While the request is pending, the null entry's view type is checked against 105 and
        // pagingMode against 1.
        assertEquals(105, adapter.getItemViewType(4));
        assertEquals(1, NewsFragment.pagingMode);
        RecordedRequest next = feedRequests.poll(5, TimeUnit.SECONDS);
        // The next offset equals the 4 items already loaded; the two new items replace the loading
        // row, giving 6.
        assertEquals("4", TestServer.form(next).get("offset"));
        TestServer.idleUntil(() -> adapter.getItemCount() == 6);
        assertEquals("1", adapter.newsList.get(0).getNewsid());
        assertEquals("6", adapter.newsList.get(5).getNewsid());

        // No page left: the server answers 500 and only the loading row goes.
        fragment.newsRecycler.scrollBy(0, 100000);
        // 6 items plus the null loading row make 7; once the 500 is handled the count is back to 6
        // and the last item is still newsid 6.
        assertEquals(7, adapter.getItemCount());
        // The request is only drained here; its form is not checked.
        feedRequests.poll(5, TimeUnit.SECONDS);
        TestServer.idleUntil(() -> adapter.getItemCount() == 6);
        assertEquals(6, adapter.getItemCount());
        assertEquals("6", adapter.newsList.get(5).getNewsid());
    }

    @Test
    public void anEmptyPageShowsTheEmptyView() throws Exception {
        page();
        NewsFragment fragment = start();
        // An empty news array leaves the adapter with no items and shows emptyView.
        assertEquals(0, fragment.newsAdapter.getItemCount());
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void theCategoryTapOpensThatProfilesFeed() throws Exception {
        page(item("1", "", "", ""));
        NewsFragment fragment = start();
        // Clearing the queue makes the next poll return the request caused by the category tap,
        // not an earlier one.
        feedRequests.clear();
        page(item("8", "", "ACTIVE", ""));
        ((NewsAdapter.NewsViewHolder) holder(fragment, 0)).categoryLayout.performClick();
        // Tapping the first row's category layout shows a new fragment, and its request posts
        // profileId 7 and isReporter true, taken from that item's createrId and isReporter.
        TestServer.idleUntil(() -> feed() != fragment);
        Map<String, String> form = TestServer.form(feedRequests.poll(5, TimeUnit.SECONDS));
        assertEquals("7", form.get("profileId"));
        assertEquals("true", form.get("isReporter"));
        TestServer.idleUntil(() -> feed().newsAdapter.getItemCount() == 1);
        NewsFragment profile = feed();
        assertNotSame(fragment, profile);
        assertEquals("8", profile.newsAdapter.newsList.get(0).getNewsid());
        // The new fragment keeps isReporter true and shows the newsid 8 page queued before the
        // tap.
        assertTrue(profile.isReporter);
    }
}
