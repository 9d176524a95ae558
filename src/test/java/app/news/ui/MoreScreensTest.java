/*
 * Checks the More grid, the recommended news list and the web page screen, each opened through
 * MainActivity's menu, with a MockWebServer answering the calls. The dispatcher records every
 * request by path in requests and answers from replies, or with a 404. A test therefore puts the
 * reply for its path before opening the screen, and reads the recorded request afterwards to check
 * the posted form. setUp stores userid 42 and otp, registers PicassoProvider and sets an
 * ANDROID_ID before building the activity. It keeps the ActivityController so a test can recreate
 * the activity.
 */
package app.news.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import app.TestServer;
import app.news.data.CategoryManager;

import com.localvocal.R;
import com.news.localvocal.MainActivity;
import com.news.localvocal.WebViewActivity;
import com.squareup.picasso.PicassoProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The More grid, the recommended news and the web page, opened from MainActivity's menu. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {
    private MockWebServer server;
    /** Reply body per request path; other paths get 404. */
    private final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    /**
     * Last request per path; a later request to the same path replaces the earlier one.
     */
    private final Map<String, RecordedRequest> requests = new ConcurrentHashMap<>();
    /**
     * Kept so that recreate() can rebuild MainActivity from its saved state.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Both maps are concurrent because dispatch runs on MockWebServer's threads while
                // the test thread reads them.
                requests.put(path, request);
                MockResponse reply = replies.get(path);
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        CategoryManager.getInstance(RuntimeEnvironment.getApplication()).putString("userid", "42");
        CategoryManager.getInstance(RuntimeEnvironment.getApplication()).putString("otp", "t0k");
        // Registers PicassoProvider, through which Picasso obtains its context in this test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // a device always has an id; Retrofit's form refuses a null field
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        TestServer.stop(server);
    }

    @Test
    public void moreFillsTheGridAndATapOpensTheCellsPage() {
        // Each cell's imageUrl points back at the mock server, and the %d in its actionUrl is
        // filled by String.format, giving ids 1, 2 and 3.
        String cell = "{\"imageUrl\":\"" + server.url("/img.png") + "\",\"actionUrl\":\"https://sampleportal.example/p?id=%d\"}";
        replies.put("/app-api-v1/getMore", new MockResponse().setBody(
                "[" + String.format(cell, 1) + "," + String.format(cell, 2) + "," + String.format(cell, 3) + "]"));
        MoreFragment more = (MoreFragment) TestServer.open(main, R.string.menu_more);
        // The wait ends once the grid has an adapter attached.
        TestServer.idleUntil(() -> more.gridView.getAdapter() != null);

        // The getMore request must post the stored userid 42.
        assertEquals("42", TestServer.form(requests.get("/app-api-v1/getMore")).get("userid"));
        assertEquals(View.VISIBLE, more.gridView.getVisibility());
        // All three cells from the reply must be laid out as children of the grid.
        assertEquals(3, more.gridView.getChildCount());

        // Tapping the second cell, index 1, must show WebFragment loading that cell's actionUrl
        // with id 2 and &type=app appended.
        more.gridView.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        WebFragment web = (WebFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        WebView page = web.rootView.findViewById(R.id.webview);
        assertEquals("https://sampleportal.example/p?id=2&type=app", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void moreErrorReplyShowsNetworkError() {
        // A 500 must show Network Error in errorText and hide the grid.
        replies.put("/app-api-v1/getMore", new MockResponse().setResponseCode(500));
        MoreFragment more = (MoreFragment) TestServer.open(main, R.string.menu_more);
        TestServer.idleUntil(() -> more.errorText.getVisibility() == View.VISIBLE);

        assertEquals("Network Error", more.errorText.getText().toString());
        assertEquals(View.GONE, more.gridView.getVisibility());
    }

    @Test
    public void recommendedShowsTheLabelAndOneRowPerItem() {
        // The second item has no datetime, so it checks that a row is still built without one.
        replies.put("/app-api-v1/getRecommendedNews", new MockResponse().setBody("["
                + "{\"newsid\":1,\"headline\":\"Rain due\",\"type\":\"News\",\"datetime\":\"2024-01-01 10:00:00\",\"news_url\":\"https://x.example/1\"},"
                + "{\"newsid\":2,\"headline\":\"Fair opens\",\"type\":\"News\",\"news_url\":\"https://x.example/2\"}]"));
        SmartFragment smart = (SmartFragment) TestServer.open(main, R.string.menu_recommended);
        TestServer.idleUntil(() -> smart.newsRecycler.getAdapter() != null);

        assertEquals("42", TestServer.form(requests.get("/app-api-v1/getRecommendedNews")).get("userid"));
        assertEquals(View.VISIBLE, smart.recommendedLabel.getVisibility());
        // A RecyclerView lays out no children until it is measured and laid out; a 480 by 1600 box
        // is tall enough for both rows.
        smart.newsRecycler.measure(0, 0);
        smart.newsRecycler.layout(0, 0, 480, 1600);
        assertEquals(2, smart.newsRecycler.getChildCount());
        TextView headline = smart.newsRecycler.getChildAt(1).findViewById(R.id.tvNewsHeadline);
        assertEquals("Fair opens", headline.getText().toString());
    }

    @Test
    public void recommendedFailureToasts() {
        // A body that isn't JSON makes the call fail, which must toast and keep the label hidden.
        replies.put("/app-api-v1/getRecommendedNews", new MockResponse().setBody("not json"));
        SmartFragment smart = (SmartFragment) TestServer.open(main, R.string.menu_recommended);
        // The progress dialog being cleared marks the end of the request's handling.
        TestServer.idleUntil(() -> smart.progressDialog == null);

        assertEquals("Something went wrong. Please try later", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, smart.recommendedLabel.getVisibility());
    }

    @Test
    public void webPageKeepsPlainUrlsAndOpensFollowedLinksInWebViewActivity() {
        // WebFragment is shown directly with a URL rather than from the grid, and that URL is
        // loaded unchanged, with no type parameter added.
        main.showFragment(new WebFragment("https://other.example/p?id=1"));
        shadowOf(getMainLooper()).idle();
        WebView page = main.findViewById(R.id.webview);
        assertEquals("https://other.example/p?id=1", shadowOf(page).getLastLoadedUrl());

        // A link the page follows returns true, so the WebView doesn't load it; instead
        // WebViewActivity starts with the URL under key_url.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/next"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://other.example/next", next.getStringExtra("key_url"));

        // the server's redirect of the page itself is followed in the page
        WebResourceRequest redirect = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://other.example/moved"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        // The WebResourceRequest overload must return false for this request, which calls itself a
        // main-frame redirect without a gesture, and must start no activity.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect));
        assertNull(shadowOf(main).getNextStartedActivity());

        // a rotation rebuilds the page from the saved state
        controller.recreate();
        // After recreate the old activity and views are gone, so main and the WebView must be
        // looked up again.
        main = controller.get();
        page = main.findViewById(R.id.webview);
        assertEquals("https://other.example/p?id=1", shadowOf(page).getLastLoadedUrl());
    }
}
