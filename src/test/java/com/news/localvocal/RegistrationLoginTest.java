/*
 * Tests the login half of RegistrationActivity against MockWebServer: the Truecaller, phone-hint,
 * OTP dialog, SMS, Google and Facebook routes, first-launch device registration, the check for a
 * rooted device and the OTP timeout. start() sets otp_api, which decides whether the LoginType
 * request runs, and builds the activity with the given check extra. answer() hands back results
 * for the activities the app starts, and take() reads the requests in order. enqueueLogin queues a
 * login reply whose writes to prefs and the news table the tests read back.
 */
package com.news.localvocal;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.TestServer;
import app.news.core.db.DatabaseHelper;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.truecaller.android.sdk.TrueProfile;

import java.time.Duration;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The login part of RegistrationActivity, started as the app starts it, against MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationLoginTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private MockWebServer server;
    private ActivityController<RegistrationActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        // One test sets this property; it is cleared here so it does not reach later tests.
        System.clearProperty("robolectric.validateReceiverExportFlags");
        TestServer.stop(server);
    }

    /** Starts the activity with the given check; registered = the device registration is done. */
    private RegistrationActivity start(String check, boolean registered) {
        // With otp_api false, the activity first posts LoginType and shows only the logins the
        // reply enables.
        prefs().edit().putBoolean("otp_api", registered).commit();
        Intent intent = new Intent(app, RegistrationActivity.class).putExtra("otp_verified_check", check);
        controller = Robolectric.buildActivity(RegistrationActivity.class, intent).setup();
        return controller.get();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("localvocal", Context.MODE_PRIVATE);
    }

    private void installTruecaller() {
        // Registering the package makes the Truecaller app look installed, which starts Truecaller
        // instead of showing the OTP dialog.
        shadowOf(app.getPackageManager()).addPackage("com.truecaller");
    }

    /** Hands back the result of the screen the activity started last. */
    private void answer(RegistrationActivity a, int resultCode, Intent data) {
        ShadowActivity shadow = shadowOf(a);
        // getNextStartedActivityForResult removes the pending start, so each call answers a
        // different screen; it fails if none is waiting.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, data);
    }

    /** The next request, checked to go to the path, as its form fields. */
    private Map<String, String> take(String path) throws Exception {
        // Runs posted main-thread work so the request is sent before the server is read.
        shadowOf(getMainLooper()).idle();
        okhttp3.mockwebserver.RecordedRequest request = TestServer.take(server);
        assertEquals(path, request.getPath());
        return TestServer.form(request);
    }

    /** A login reply with one stored news row and one ad row; without the key left out. */
    private void enqueueLogin(String without) throws Exception {
        JSONObject news = new JSONObject();
        // Each field's value is the key plus "-7" and newsid is "7", so a stored headline reads
        // "headline-7".
        for (String key : ("newsid comment_count discription news_location flag_count image_url share_count datetime"
                + " audiourl video_url dislikes_count detailed_news_url headline views likes").split(" ")) {
            news.put(key, key.equals("newsid") ? "7" : key + "-7");
        }
        // The second array entry is an ad row; truecallerProfileLogsInAndStoresReply expects only
        // one row in the news table, so it is not stored.
        JSONObject reply = new JSONObject().put("news", new JSONArray().put(news).put(new JSONObject().put("adddisplay", "1")))
                .put("userid", "u1").put("kycVerified", true).put("otp", "secret");
        // Tests that want the whole reply pass a name that is not a key in it.
        reply.remove(without);
        server.enqueue(new MockResponse().setBody(reply.toString()));
    }

    private void signInGoogle(RegistrationActivity a) {
        a.signInGoogleView.performClick();
        answer(a, RESULT_OK, new Intent().putExtra("googleSignInAccount",
                new GoogleSignInAccount("Asha", "asha@example.com", "id-token", "https://img.example/a.png")));
    }

    private void awaitToast(String text) {
        // Waits for this exact text, because a toast from an earlier step may still be the latest.
        TestServer.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void truecallerProfileLogsInAndStoresReply() throws Exception {
        installTruecaller();
        RegistrationActivity a = start("true", true);
        enqueueLogin("");
        a.truecallerButton.performClick();
        TrueProfile profile = new TrueProfile();
        profile.phoneNumber = "9876543210";
        profile.firstName = "Asha";
        profile.lastName = "Rao";
        answer(a, RESULT_OK, new Intent().putExtra("profile", profile));

        Map<String, String> form = take("/app-api-v1/v1/Login");
        assertEquals("trueCaller", form.get("loginType"));
        assertEquals("9876543210", form.get("mobile"));
        // The name sent is the first and last names joined by one space.
        assertEquals("Asha Rao", form.get("name"));
        TestServer.idleUntil(() -> prefs().contains("otp"));
        // The switch from the login layout to the location layout is checked only after another
        // 500 ms of looper time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("u1", prefs().getString("userid", null));
        assertEquals("secret", prefs().getString("otp", null));
        assertTrue(prefs().getBoolean("kycDone", false));
        // After login, languageCode is "hi" even though the reply does not carry it.
        assertEquals("hi", prefs().getString("languageCode", null));
        try (Cursor rows = new DatabaseHelper(app).getReadableDatabase().rawQuery("SELECT newsid, headline FROM news", null)) {
            assertTrue(rows.moveToFirst());
            assertEquals("headline-7", rows.getString(1));
            assertEquals(1, rows.getCount());
        }
        assertEquals(View.VISIBLE, a.locationLayout.getVisibility());
        assertEquals(View.GONE, a.layoutLogin.getVisibility());
    }

    @Test
    public void hintPickerNumberGetsOtpAndSmsLogsIn() throws Exception {
        // Makes Robolectric check the export flags when the SMS receiver is registered.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        RegistrationActivity a = start("true", true);
        server.enqueue(new MockResponse().setBody("{\"status\":\"Success\"}"));
        enqueueLogin("");
        a.mobileLoginButton.performClick();
        assertEquals(a.credentialRequestCode, shadowOf(a).peekNextStartedActivityForResult().requestCode);
        // The leading "+91" is stripped, leaving the 10 digits sent to sendOtp.
        answer(a, RESULT_OK, new Intent().putExtra("com.google.android.gms.credentials.Credential", new Credential("+911234567890")));

        assertEquals("1234567890", take("/app-api-v1/sendOtp").get("mobile"));
        awaitToast("OTP Sent");
        app.sendBroadcast(new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "Code 4821 is your OTP"));
        Map<String, String> form = take("/app-api-v1/v1/Login");
        assertEquals("mobile", form.get("loginType"));
        assertEquals("1234567890", form.get("mobile"));
        assertEquals("4821", form.get("otp"));
        TestServer.idleUntil(() -> prefs().contains("otp"));
        // Two minutes pass without a timeout, because login finished first: the mobile button
        // stays and otpTimedOut is never set.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(View.VISIBLE, a.mobileLoginButton.getVisibility());
        assertFalse(prefs().getBoolean("otpTimedOut", false));
    }

    @Test
    public void cancelledPickerOpensOtpDialogThenTimesOutToGoogleOnly() throws Exception {
        RegistrationActivity a = start("true", true);
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\"}"));
        a.mobileLoginButton.performClick();
        // Cancelling the number picker opens the dialog for typing a number.
        answer(a, RESULT_CANCELED, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_mobile_number)).setText("9876543210");
        dialog.findViewById(R.id.btn_submit).performClick();

        assertEquals("9876543210", take("/app-api-v1/sendOtp").get("mobile"));
        awaitToast("OTP Sent");
        // With no SMS, two minutes of looper time bring the "Time Out" toast; only Google sign-in
        // stays visible, and otpTimedOut is stored.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("Time Out", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.truecallerButton.getVisibility());
        assertEquals(View.GONE, a.mobileLoginButton.getVisibility());
        assertEquals(View.VISIBLE, a.signInGoogleView.getVisibility());
        assertTrue(prefs().getBoolean("otpTimedOut", false));
    }

    @Test
    public void googleSignInLogsInWithoutMobileAndFailureSendsNothing() throws Exception {
        RegistrationActivity a = start("true", true);
        a.signInGoogleView.performClick();
        // A cancelled Google sign-in shows no progress dialog and sends nothing; the count of 1
        // further down is the login alone.
        answer(a, RESULT_CANCELED, null);
        assertNull(a.progressDialog);

        enqueueLogin("");
        signInGoogle(a);
        // Google and Facebook logins post to /app-api-v1/Login, while Truecaller and mobile logins
        // post to /app-api-v1/v1/Login.
        Map<String, String> form = take("/app-api-v1/Login");
        assertEquals("google", form.get("loginType"));
        assertEquals("Asha", form.get("name"));
        assertEquals("asha@example.com", form.get("email"));
        assertEquals("id-token", form.get("token"));
        assertFalse(form.containsKey("mobile"));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void facebookLoginFetchesProfileAndLogsIn() throws Exception {
        RegistrationActivity a = start("true", true);
        enqueueLogin("");
        a.facebookIcon.performClick();
        answer(a, RESULT_OK, new Intent().putExtra("access_token", "fb-token")
                .putExtra("profile", "{\"first_name\":\"Ravi\",\"email\":\"ravi@example.com\",\"id\":\"42\"}"));

        Map<String, String> form = take("/app-api-v1/Login");
        assertEquals("facebook", form.get("loginType"));
        assertEquals("Ravi", form.get("name"));
        assertEquals("ravi@example.com", form.get("email"));
        assertEquals("fb-token", form.get("token"));
        // The profile picture URL is built from the profile's id.
        assertEquals("https://graph.facebook.com/42/picture?type=normal", form.get("profilepicURL"));
    }

    @Test
    public void firstLaunchRegistersDeviceAndShowsEnabledLogins() throws Exception {
        // These flags decide the buttons: mobile and gmail are on, trueCaller and facebookLogin
        // are off.
        server.enqueue(new MockResponse().setBody("{\"mobile\":true,\"trueCaller\":false,\"facebookLogin\":false,\"gmailLogin\":true}"));
        RegistrationActivity a = start("true", false);

        assertEquals("Android", take("/app-api-v1/v1/LoginType").get("deviceType"));
        // otp_api is stored as true once the LoginType reply is handled, and the buttons are
        // checked only after that.
        TestServer.idleUntil(() -> prefs().getBoolean("otp_api", false));
        assertEquals(View.GONE, a.truecallerButton.getVisibility());
        assertEquals(View.VISIBLE, a.mobileLoginButton.getVisibility());
        assertEquals(View.VISIBLE, a.signInGoogleView.getVisibility());
        assertEquals(View.GONE, a.facebookIcon.getVisibility());
    }

    @Test
    public void rootedDeviceDialogOkClosesActivity() {
        // A test-keys tag marks the device as rooted; the warning dialog is read after a pause,
        // and its OK finishes the activity.
        ShadowBuild.setTags("release-keys,test-keys");
        RegistrationActivity a = start("true", true);
        controller.pause();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void shortPathStartsTruecallerElseOtpDialog() {
        // With check "false" and no Truecaller installed, the OTP dialog opens at once.
        RegistrationActivity first = start("false", true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.et_mobile_number) != null);
        // Tapping this hides itself together with the Truecaller and mobile buttons, leaving
        // Google sign-in.
        first.indianNumberText.performClick();
        assertEquals(View.GONE, first.indianNumberText.getVisibility());
        assertEquals(View.GONE, first.truecallerButton.getVisibility());
        assertEquals(View.GONE, first.mobileLoginButton.getVisibility());
        assertEquals(View.VISIBLE, first.signInGoogleView.getVisibility());
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\"}"));
        ((EditText) dialog.findViewById(R.id.et_mobile_number)).setText("9876543210");
        dialog.findViewById(R.id.btn_submit).performClick();
        awaitToast("OTP Sent");
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("Time Out", ShadowToast.getTextOfLatestToast());

        installTruecaller();
        RegistrationActivity a = start("false", true);
        // Once Truecaller is installed, the same start launches it for a result with code 100.
        assertEquals(100, shadowOf(a).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void otpDialogRejectsEmptyAndNineDigitNumbers() {
        RegistrationActivity a = start("true", true);
        // An empty number and a nine-digit number each get their own toast.
        String[][] cases = {{"", "Please enter  mobile Number"}, {"123456789", "Please enter valid mobile Number"}};
        for (String[] c : cases) {
            a.showOtpDialog();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_mobile_number)).setText(c[0]);
            dialog.findViewById(R.id.btn_submit).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertNull(a.progressDialog);
        // Neither rejected number reaches the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void failedSendOtpToastsAndHidesProgress() throws Exception {
        RegistrationActivity a = start("true", true);
        server.enqueue(new MockResponse().setResponseCode(500));
        // Called directly; the 500 reply ends in the error toast with the progress dialog cleared.
        a.sendOtp("9876543210");
        take("/app-api-v1/sendOtp");
        awaitToast("Something went wrong. Please try later");
        assertNull(a.progressDialog);
    }

    @Test
    public void loginReplyWithoutOtpKeepsEarlierWritesAndStaysOnLogin() throws Exception {
        RegistrationActivity a = start("true", true);
        // Without otp in the reply, userid is still written but otp is not, and the screen stays
        // on login.
        enqueueLogin("otp");
        signInGoogle(a);
        take("/app-api-v1/Login");
        TestServer.idleUntil(() -> prefs().contains("userid"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("u1", prefs().getString("userid", null));
        assertFalse(prefs().contains("otp"));
        assertEquals(View.VISIBLE, a.layoutLogin.getVisibility());
        assertEquals(View.GONE, a.locationLayout.getVisibility());
    }
}
