/*
 * Drives MainActivity's news feed under Robolectric against a MockWebServer, clicking each card
 * control and checking both the screen and the form posts the server receives. setUp installs a
 * dispatcher that answers any path ending in getNews with the items the current test put in page.
 * It queues every other request in posts, and it stores the user id and token those posts must
 * carry. Each test first calls start with JSON built by item, which sets page, builds the activity
 * and waits for the feed to load. post and assertAction then take the queued requests in arrival
 * order, and chosen reads the next started chooser.
 */
package app.news.list;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;

import app.TestServer;
import app.news.config.AppConfigHelper;
import app.news.data.CategoryManager;
import app.news.ui.NewsFragment;

import com.localvocal.R;
import com.news.localvocal.MainActivity;
import com.news.localvocal.ReadMoreActivity;
import com.news.localvocal.WebViewActivity;
import com.squareup.picasso.PicassoProvider;
import com.vokal.video_sdk.ui.VideoPlayerActivity;

import java.io.File;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The card actions of the feed as MainActivity shows it, the server answered by MockWebServer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CardActionsTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test gets its own server and
     * dispatcher.
     */
    private MockWebServer server;
    /**
     * Read by the dispatcher on the server's thread when getNews arrives, so start must set it
     * before the activity is built and asks for the feed; for items A and B the body is
     * {"news":[A,B]}.
     */
    private String page;
    /**
     * Filled on the server's threads and drained on the test thread; the blocking queue lets post
     * wait up to a timeout instead of racing the network call.
     */
    private final LinkedBlockingQueue<RecordedRequest> posts = new LinkedBlockingQueue<>();
    private MainActivity main;
    private NewsFragment feed;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The dispatcher goes in before any activity exists, so the feed's first request is
        // already answered.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("getNews")) {
                    return new MockResponse().setBody("{\"news\":[" + page + "]}");
                }
                // Everything else, such as the EDR, comment and rateNews posts, is queued for post
                // and answered with an empty JSON object.
                posts.add(request);
                return new MockResponse().setBody("{}");
            }
        });
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The stored userid 42 and otp tok are what the tests later expect as the userid and token
        // fields of the posts.
        CategoryManager prefs = CategoryManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("userid", "42");
        prefs.putString("otp", "tok");
    }

    @After
    public void tearDown() throws Exception {
        TestServer.stop(server);
    }

    /**
     * The fixed counts drive the expected numbers: likes 4 become 5 after a like, dislikes 1
     * become 2, shares 2 become 3 and flags 0 become 1. Views, when numeric, go up by one, as 41
     * to 42. The read-more check of Text 1 relies on the discription key.
     */
    private static String item(String id, String type, String views, String video, String open, String url) {
        return "{\"newsid\":\"" + id + "\",\"type\":\"" + type + "\",\"views\":\"" + views + "\",\"video_url\":\"" + video
                + "\",\"openAction\":\"" + open + "\",\"detailed_news_url\":\"" + url + "\",\"headline\":\"Headline " + id
                + "\",\"discription\":\"Text " + id + "\",\"image_url\":\"http://127.0.0.1:9/" + id + ".png\",\"likes\":\"4\","
                + "\"dislikes_count\":\"1\",\"share_count\":\"2\",\"flag_count\":\"0\",\"comment_count\":\"3\",\"reporter_name\":\"R\","
                + "\"news_location\":\"x\",\"audiourl\":\"\",\"datetime\":\"2020-01-01 10:00:00\"}";
    }

    /**
     * The caller's variable picks T, so the first holder comes back as NewsViewHolder or
     * InfographicsViewHolder without a cast; a wrong choice fails with ClassCastException at that
     * assignment. The wait ends only once the adapter holds one row per item and the loading
     * dialog is cleared, e.g. four rows for the four items of the open-action test.
     */
    private <T> T start(String... items) {
        page = String.join(",", items);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feed = (NewsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        TestServer.idleUntil(() -> feed.newsAdapter.getItemCount() == items.length && feed.progressDialog == null);
        return row(0);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position with no laid-out holder; the
     * h3000dp screen the class is configured with leaves room to lay out the rows these tests
     * reach.
     */
    private <T> T row(int position) {
        return (T) feed.newsRecycler.findViewHolderForAdapterPosition(position);
    }

    /** The fields of the next request to the path, or null when none came. */
    private Map<String, String> post(String path, long millis) throws Exception {
        // A null after the timeout is how tests prove no request was sent, using the short 500 ms
        // wait. Since requests come out in arrival order, the path assert also fails when some
        // other request came first.
        RecordedRequest request = posts.poll(millis, TimeUnit.MILLISECONDS);
        if (request == null) {
            return null;
        }
        assertEquals(path, request.getPath());
        return TestServer.form(request);
    }

    /**
     * Takes the next queued request, which must be an EDR post for news 1 from user 42. The type
     * codes these tests expect are 1 for opening or playing, 2 like, 3 share, 4 dislike and 5
     * report.
     */
    private void assertAction(String type) throws Exception {
        Map<String, String> form = post("/api-v1/EDR", 5000);
        assertEquals(type, form.get("type"));
        assertEquals("1", form.get("newsID"));
        assertEquals("42", form.get("userid"));
    }

    private Intent chosen() {
        // getNextStartedActivity consumes the intent, so each call sees the next start; sharing
        // must go through a chooser, whose EXTRA_INTENT holds the share itself.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void likeAndDislikeRaiseTheCountAndPostTheAction() throws Exception {
        NewsAdapter.NewsViewHolder card = start(item("1", "", "41", "", "", ""));
        card.likeIcon.performClick();
        assertEquals("5", card.likesText.getText().toString());
        assertAction("2");
        card.dislikeIcon.performClick();
        assertEquals("2", card.dislikesText.getText().toString());
        assertAction("4");
    }

    @Test
    public void shareOpensTheChooserWithHeadlineAndSharingText() throws Exception {
        // Stored before start so the share reads it; NEWS_ID in it is replaced by the news id,
        // giving More: x.example/1 after the headline and a newline.
        AppConfigHelper.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("sharing_text", "More: x.example/NEWS_ID").commit();
        NewsAdapter.NewsViewHolder card = start(item("1", "", "41", "", "", ""));
        card.shareIcon.performClick();
        assertEquals("Headline 1\nMore: x.example/1", chosen().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("3", card.shareCountText.getText().toString());
        assertAction("3");
    }

    @Test
    public void theCommentDialogPostsATypedCommentForItsNews() throws Exception {
        NewsAdapter.NewsViewHolder card = start(item("1", "", "41", "", "", ""));
        card.commentIcon.performClick();
        TestServer.idleUntil(() -> true);
        // The click shows the comment box as a child fragment of the feed tagged dialog, carrying
        // the news id as argument newsId.
        DialogFragment box = (DialogFragment) feed.getChildFragmentManager().findFragmentByTag("dialog");
        assertEquals("1", box.requireArguments().getString("newsId"));
        ((EditText) box.requireView().findViewById(R.id.et_comment)).setText("Well said");
        box.requireView().findViewById(R.id.btn_post_comment).performClick();
        Map<String, String> form = post("/api-v1/comment", 5000);
        assertEquals("Well said", form.get("comment"));
        assertEquals("1", form.get("newsID"));
        // tok is the otp stored in setUp, posted under the name token.
        assertEquals("tok", form.get("token"));
        // The box closes only after the server's answer comes back, so the test waits for that
        // before checking the toast.
        TestServer.idleUntil(() -> box.getDialog() == null);
        assertNull(box.getDialog());
        assertEquals("Comment posted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportPostsTheChosenReasonOrTheDefault() throws Exception {
        NewsAdapter.NewsViewHolder card = start(item("1", "", "41", "", "", ""));
        card.flagIcon.performClick();
        // With no report_json configured, confirming right away posts an empty reportId. button1,
        // title and list are the ids ChoiceDialog gives its positive button, title and list.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals("", post("/api-v1/EDR", 5000).get("reportId"));
        // Waits for the flag count to go from 0 to 1 before changing the report settings.
        TestServer.idleUntil(() -> "1".equals(((NewsAdapter.NewsViewHolder) row(0)).flagCountText.getText().toString()));

        // With a title and two reasons configured, the dialog lists Spam and Fake; clicking
        // position 1 picks Fake, so its id r2 is posted with type 5.
        AppConfigHelper.getInstance(main).preferences.edit().putString("reportTitle", "Why?")
                .putString("report_json", "[{\"id\":\"r1\",\"text\":\"Spam\"},{\"id\":\"r2\",\"text\":\"Fake\"}]").commit();
        ((NewsAdapter.NewsViewHolder) row(0)).flagIcon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Why?", ((android.widget.TextView) dialog.findViewById(android.R.id.title)).getText().toString());
        ListView reasons = dialog.findViewById(android.R.id.list);
        assertEquals("Fake", reasons.getAdapter().getItem(1));
        reasons.performItemClick(null, 1, 1);
        dialog.findViewById(android.R.id.button1).performClick();
        Map<String, String> form = post("/api-v1/EDR", 5000);
        assertEquals("5", form.get("type"));
        assertEquals("r2", form.get("reportId"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void openingACardFollowsItsOpenAction() throws Exception {
        // All four items share newsid 1 and differ in openAction and detailed_news_url. App opens
        // ReadMoreActivity, Browser with a URL opens it in a viewer, Browser with an empty URL
        // starts nothing, and Web opens WebViewActivity.
        start(item("1", "", "41", "", "App", ""), item("1", "", "41", "", "Browser", "http://b.example/1"),
                item("1", "", "41", "", "Browser", ""), item("1", "", "41", "", "Web", "http://w.example/1"));
        ((NewsAdapter.NewsViewHolder) row(0)).cardView.performClick();
        Intent readMore = shadowOf(main).getNextStartedActivity();
        assertAction("1");
        // Building ReadMoreActivity from the captured intent checks that it carries enough for the
        // screen to show headline and text.
        ReadMoreActivity screen = Robolectric.buildActivity(ReadMoreActivity.class, readMore).setup().get();
        assertEquals("Headline 1", screen.<android.widget.TextView>findViewById(R.id.read_more_headline).getText().toString());
        assertEquals("Text 1", screen.<android.widget.TextView>findViewById(R.id.read_more_description).getText().toString());

        ((NewsAdapter.NewsViewHolder) row(1)).cardView.performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://b.example/1"), view.getData());
        ((NewsAdapter.NewsViewHolder) row(2)).cardView.performClick();
        // An empty detailed_news_url under Browser starts no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());

        ((NewsAdapter.NewsViewHolder) row(3)).cardView.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Building WebViewActivity from the intent checks that the URL reached its WebView.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("http://w.example/1", shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void thePlayIconStartsTheVideoUnlessTheViewCountIsNoNumber() throws Exception {
        // Row 0 is a Video with numeric views, and row 1 has a video URL but the views many, which
        // is no number. Row 2 has neither video nor, after the replace, an image URL.
        start(item("1", "Video", "41", "http://v.example/1.mp4", "", ""), item("2", "", "many", "http://v.example/2.mp4", "", ""),
                item("3", "", "41", "", "", "").replace("http://127.0.0.1:9/3.png", ""));
        NewsAdapter.NewsViewHolder video = row(0);
        video.playIcon.performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://v.example/1.mp4", player.getStringExtra("video_url"));
        // The view count 41 rises to 42 on play.
        assertEquals("42", video.viewCountText.getText().toString());
        assertAction("1");

        NewsAdapter.NewsViewHolder recycled = row(1);
        recycled.playIcon.performClick();
        // Clicking play on the row with views many starts nothing and, within 500 ms, posts
        // nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(post("/api-v1/EDR", 500));

        // the holder of a video row taken for a row with neither video nor image
        feed.newsAdapter.bindViewHolder(recycled, 2);
        // Binding row 2 into the holder just used for a video row must hide its play icon and
        // leave the card enabled, so those settings of the video row do not carry over.
        assertEquals(View.GONE, recycled.playIcon.getVisibility());
        assertTrue(recycled.cardView.isEnabled());
    }

    @Test
    public void anInfographicIsSharedAsAPngThroughTheFileProvider() throws Exception {
        // The InfoGraphics type gets its own holder kind.
        NewsAdapter.InfographicsViewHolder info = start(item("1", "InfoGraphics", "41", "", "", ""));
        info.shareIcon.performClick();
        Intent shared = chosen();
        assertEquals("image/*", shared.getType());
        // The shared image must come through the FileProvider authority. Its last path segment is
        // taken as the file's name under the app's external Pictures folder, and bytes 1 to 3 of a
        // PNG file are the ASCII letters PNG.
        Uri uri = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.localvocal.provider", uri.getAuthority());
        File png = new File(main.getExternalFilesDir("Pictures"), uri.getLastPathSegment());
        assertEquals("PNG", new String(Files.readAllBytes(png.toPath()), 1, 3, "US-ASCII"));
        // The share count 2 rises to 3.
        assertEquals("3", info.shareCountText.getText().toString());
        assertAction("3");
    }

    @Test
    public void theStarRatesTheNewsAndOfflineSendsNothing() throws Exception {
        NewsAdapter.NewsViewHolder card = start(item("1", "", "41", "", "", ""));
        card.starIcon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        dialog.findViewById(R.id.btn_submit_rating).performClick();
        assertFalse(dialog.isShowing());
        Map<String, String> form = post("/app-api-v1/rateNews", 5000);
        // The five fields joined with | make one assertion: user 42, token tok, news 1, not a
        // reporter, rating 4.
        assertEquals("42|tok|1|false|4", String.join("|", form.get("userid"), form.get("token"), form.get("newsId"),
                form.get("isReporter"), form.get("rating")));
        // The toast comes only after the server answers, and by then the progress dialog must be
        // cleared.
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Thanks for rating", ShadowToast.getTextOfLatestToast());
        assertNull(feed.progressDialog);

        // With no active network the dialog still closes on submit, but no rateNews post arrives
        // within 500 ms.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        card.starIcon.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_submit_rating).performClick();
        assertFalse(dialog.isShowing());
        assertNull(post("/app-api-v1/rateNews", 500));
    }
}
