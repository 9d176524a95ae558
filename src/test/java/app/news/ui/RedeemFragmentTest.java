/*
 * Drives the Redeem screen of MainActivity under Robolectric against a MockWebServer whose
 * dispatcher answers each request by the last segment of its path and records that request under
 * the same name. setUp stores a user id and token in CategoryManager, sets a default transactions
 * reply and builds MainActivity, in that order. open() reaches Redeem from the menu and returns
 * only once the fetch reply has been handled. Each test then rewrites replies or prefs before
 * tapping a button, and checks the recorded form fields, started intents, dialogs and toasts.
 */
package app.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.TestServer;
import app.news.data.CategoryManager;

import com.localvocal.R;
import com.mopub.common.MoPub;
import com.news.localvocal.MainActivity;
import com.news.localvocal.WebViewActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Redeem screen opened in MainActivity, its backend answered by MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class RedeemFragmentTest {
    /**
     * Balance 60 is over the limit 50, and the two rows of 40 and 30 make the total 70;
     * listsTransactionsAndTotalOrNoRecord expects each of these values on screen or in prefs.
     */
    private static final String TRANSACTIONS = "{\"balance\":\"60\",\"redeemLimit\":\"50\",\"total\":\"70\",\"transactions\":"
            + "[{\"title\":\"Reading\",\"date\":\"1 May\",\"amount\":\"40\"},{\"title\":\"Sharing\",\"date\":\"2 May\",\"amount\":\"30\"}]}";
    private MockWebServer server;
    /** Reply per request name (the last path segment), and the requests seen. */
    private final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    private final Map<String, RecordedRequest> requests = new ConcurrentHashMap<>();
    private CategoryManager prefs;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // For a path such as "/a/b/redeemPayTmId" the key is "redeemPayTmId"; a query
                // string would stay part of the key.
                String name = request.getPath().substring(request.getPath().lastIndexOf('/') + 1);
                requests.put(name, request);
                MockResponse reply = replies.get(name);
                // Any name without a reply gets 404.
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        prefs = CategoryManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("userid", "42");
        prefs.putString("otp", "tok");
        // Every open() fetches transactions, so a default reply is needed; tests replace it before
        // reopening.
        replies.put("fetchTransactions", json(TRANSACTIONS));
        // Prefs are written before the build because, as MainActivityTest shows, MainActivity
        // without a stored userid starts registration and finishes.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestServer.stop(server);
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Opens Redeem from the menu and waits for the transactions reply. */
    private RedeemFragment open() {
        // The current fragment is kept so the wait below ends only when the menu click has put a
        // different instance in the container; reopening Redeem is told apart by reference.
        Fragment before = shown();
        shadowOf(main).clickMenuItem(R.string.menu_redeem);
        TestServer.idleUntil(() -> shown() != before);
        RedeemFragment fragment = (RedeemFragment) shown();
        // A null progressDialog is taken to mean the transactions reply has been handled and the
        // views are filled.
        TestServer.idleUntil(() -> fragment.progressDialog == null);
        return fragment;
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps a button and waits for the activity it starts. */
    private Intent tapAndWaitForStart(View button) {
        button.performClick();
        // Peeking leaves the intent queued; getNextStartedActivity then removes it, so the next
        // tap waits for a fresh start and not this one.
        TestServer.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    private static String dialogMessage() {
        // Reads the standard message view of the latest dialog, so a dialog must already be
        // showing.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void listsTransactionsAndTotalOrNoRecord() throws Exception {
        RedeemFragment fragment = open();
        assertEquals("42", TestServer.form(requests.get("fetchTransactions")).get("userid"));
        assertEquals(2, fragment.transactionList.getAdapter().getItemCount());
        // Child 1 is the second bound row, which holds the second transaction.
        View row = fragment.transactionList.getChildAt(1);
        assertEquals("Sharing", ((TextView) row.findViewById(R.id.tv_transaction_title)).getText().toString());
        assertEquals("30", ((TextView) row.findViewById(R.id.tv_transaction_amount)).getText().toString());
        assertEquals("Total: 70", fragment.totalAmountView.getText().toString());
        assertEquals(View.GONE, fragment.noRecordView.getVisibility());
        // The fetch also copies balance and redeemLimit from the reply into prefs.
        assertEquals("60", prefs.getBalance());
        assertEquals("50", prefs.getRedeemLimit());

        // An empty list with total 0; open() makes a new fragment, which shows the no-record view
        // and hides the list.
        replies.put("fetchTransactions", json("{\"balance\":\"0\",\"redeemLimit\":\"50\",\"total\":\"0\",\"transactions\":[]}"));
        fragment = open();
        assertEquals(View.VISIBLE, fragment.noRecordView.getVisibility());
        assertEquals(View.GONE, fragment.transactionList.getVisibility());
    }

    @Test
    public void redeemOverLimitOpensReplyUrlOrToasts() throws Exception {
        RedeemFragment fragment = open();
        // The redeem check reads balance and limit from prefs; 60 against 50 passes, so
        // redeemPayTmId is posted.
        prefs.putString("balance", "60");
        prefs.putString("redeemLimit", "50");
        // Action "web" opens the URL with ACTION_VIEW; action "app" (below) starts WebViewActivity
        // with the URL in key_url.
        replies.put("redeemPayTmId", json("{\"action\":\"web\",\"url\":\"https://pay.example/r\"}"));
        Intent intent = tapAndWaitForStart(fragment.redeemButton);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://pay.example/r", intent.getDataString());
        Map<String, String> form = TestServer.form(requests.get("redeemPayTmId"));
        assertEquals("PayTm", form.get("paymentMode"));
        assertEquals("tok", form.get("token"));

        replies.put("redeemPayTmId", json("{\"action\":\"app\",\"url\":\"https://pay.example/in\"}"));
        intent = tapAndWaitForStart(fragment.redeemButton);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://pay.example/in", intent.getStringExtra("key_url"));

        // A 500 reply and, further down, a reply of {} each end in the same toast with the
        // progress dialog cleared.
        replies.put("redeemPayTmId", new MockResponse().setResponseCode(500));
        fragment.redeemButton.performClick();
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong. Please try later", ShadowToast.getTextOfLatestToast());
        assertEquals(null, fragment.progressDialog);

        // Cleared so the wait below cannot be met at once by the earlier toast.
        ShadowToast.reset();
        replies.put("redeemPayTmId", json("{}"));
        fragment.redeemButton.performClick();
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong. Please try later", ShadowToast.getTextOfLatestToast());
        assertEquals(null, fragment.progressDialog);
    }

    @Test
    public void redeemUnderLimitAsksToEarnMoreAndSendsNothing() {
        RedeemFragment fragment = open();
        prefs.putString("balance", "30.5");
        prefs.putString("redeemLimit", "50");
        fragment.redeemButton.performClick();
        // 50 minus 30.5 gives the 19.5 shown; the dialog appears without a request and without a
        // progress dialog.
        assertEquals("Your current balance is 30.5 .Earn 19.5 more to Redeem", dialogMessage());
        assertEquals(null, fragment.progressDialog);
        assertFalse(requests.containsKey("redeemPayTmId"));
    }

    @Test
    public void earnMoreOpensReplyUrl() throws Exception {
        RedeemFragment fragment = open();
        // The action is in upper case here, and the test still expects ACTION_VIEW.
        replies.put("redeem", json("{\"action\":\"WEB\",\"url\":\"https://earn.example/task\"}"));
        Intent intent = tapAndWaitForStart(fragment.earnMoreButton);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://earn.example/task", intent.getDataString());
        assertEquals("PayTm", TestServer.form(requests.get("redeem")).get("paymentMode"));
    }

    @Test
    public void withAdsTheInterstitialLoadsAndRedeemGoesOnToBalanceCheck() {
        // Set before open() so the fragment's interstitial manager reads it when it starts.
        prefs.putBoolean("adsEnabled", true);
        RedeemFragment fragment = open();
        // Waits for the interstitial to load, then checks that redeem still goes on to the same
        // balance check.
        TestServer.idleUntil(() -> fragment.interstitialManager.interstitial != null);
        assertTrue(MoPub.isSdkInitialized());
        assertTrue(fragment.interstitialManager.adsAllowed);
        assertNotNull(fragment.interstitialManager.interstitial);

        prefs.putString("balance", "30.5");
        prefs.putString("redeemLimit", "50");
        fragment.redeemButton.performClick();
        assertEquals("Your current balance is 30.5 .Earn 19.5 more to Redeem", dialogMessage());
    }
}
