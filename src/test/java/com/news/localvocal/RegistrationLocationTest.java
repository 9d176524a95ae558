/*
 * Tests what a registered user sees after login: the location step, the language choice and the
 * category choice. The location step may use a live fix, the last known position or fixed
 * coordinates, and each is geocoded through GeocoderShadow. The result is posted to setAddress as
 * URL-encoded JSON, and that post's reply supplies the language list. startAndAnswer opens the
 * activity and answers the permission request, next() hands requests out in arrival order, and
 * dialogWith and row read the language and category dialogs.
 */
package com.news.localvocal;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.TestServer;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/**
 * The location, address, language and category steps of a registered user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RegistrationLocationTest.GeocoderShadow.class)
public class RegistrationLocationTest {
    /**
     * defaultLangId 2 makes English the preselected language, and Hindi's defaultCatIds 11 and 13
     * preselect its first and third of three categories.
     */
    private static final String LANGS = "{\"defaultLangId\":\"2\",\"langCats\":["
            + "{\"langId\":\"1\",\"langName\":\"Hindi\",\"code\":\"hi\",\"defaultCatIds\":[11,13],\"cats\":["
            + "{\"categoryId\":11,\"categoryName\":\"Local\"},{\"categoryId\":12,\"categoryName\":\"Sports\"},"
            + "{\"categoryId\":13,\"categoryName\":\"Jobs\"}]},"
            + "{\"langId\":\"2\",\"langName\":\"English\",\"code\":\"en\",\"cats\":[]}]}";

    /** Answers every lookup with the addresses a test sets and keeps the point asked for. */
    @Implements(Geocoder.class)
    public static class GeocoderShadow {
        /**
         * Static, because Robolectric makes its own shadow instances; setUp replaces the list so
         * one test's addresses never carry into the next.
         */
        static List<Address> addresses = new ArrayList<>();
        /**
         * The latitude and longitude of the latest lookup, which lets a test see which position
         * was geocoded.
         */
        static double[] asked;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            asked = new double[]{latitude, longitude};
            return addresses;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private SharedPreferences prefs;
    private MockWebServer server;
    private RegistrationActivity activity;
    private int taken;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        prefs = app.getSharedPreferences("localvocal", Context.MODE_PRIVATE);
        // A stored userid with otp_api true sends the activity straight to the location step,
        // without the LoginType request that an unregistered device makes.
        prefs.edit().putString("userid", "7").putBoolean("otp_api", true).commit();
        GeocoderShadow.addresses = new ArrayList<>();
        Address noida = new Address(Locale.getDefault());
        noida.setLocality("Noida");
        noida.setAdminArea("Uttar Pradesh");
        noida.setCountryName("India");
        noida.setPostalCode("201301");
        noida.setAddressLine(0, "Sector 62, Noida");
        // The one address every lookup returns, unless a test clears the list.
        GeocoderShadow.addresses.add(noida);
    }

    @After
    public void tearDown() throws Exception {
        TestServer.stop(server);
    }

    /** Opens registration, taps the location button and answers the permission request. */
    private void startAndAnswer(boolean granted, String reply) {
        // Enqueued before the activity starts, so it answers the first request, the setAddress
        // post, and becomes the language list.
        server.enqueue(new MockResponse().setBody(reply));
        activity = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent(app, RegistrationActivity.class).putExtra("otp_verified_check", "true")).setup().get();
        activity.findViewById(R.id.tv_give_permission).performClick();
        // The request must use code 1001, and the same code is passed back below.
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        if (granted) {
            // Granted before the callback, so the permission check the activity makes then
            // succeeds.
            shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        }
        // Robolectric does not answer permission requests, so the system's callback is made by
        // hand.
        activity.onRequestPermissionsResult(1001, new String[]{ACCESS_FINE_LOCATION},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    private RecordedRequest next() throws Exception {
        // taken counts the requests already handed out; waiting until the server has seen more
        // than that keeps TestServer.take from blocking on a request not yet sent.
        TestServer.idleUntil(() -> server.getRequestCount() > taken);
        taken++;
        return TestServer.take(server);
    }

    /** The address of the next setAddress post, undone from the form and its own URL-encoding. */
    private JSONObject postedAddress() throws Exception {
        RecordedRequest request = next();
        assertEquals("/app-api-v1/v1/setAddress", request.getPath());
        return new JSONObject(URLDecoder.decode(TestServer.form(request).get("address"), "UTF-8"));
    }

    /** The dialog holding the list with this id, once shown. */
    private Dialog dialogWith(int listId) {
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(listId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static CompoundButton row(Dialog dialog, int listId, int position) {
        RecyclerView list = dialog.findViewById(listId);
        // Rows are CompoundButtons; the holder is null if that position has not been laid out, and
        // the cast then fails.
        return (CompoundButton) list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void fixIsGeocodedPostedAndLanguagesOffered() throws Exception {
        startAndAnswer(true, LANGS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.61);
        fix.setLongitude(77.38);
        // Delivers the fix to the registered listeners, which geocode it through GeocoderShadow
        // and post the result.
        shadowOf(locationManager).simulateLocation(fix);

        JSONObject address = postedAddress();
        assertEquals("Noida", address.getString("locality"));
        assertEquals("Uttar Pradesh", address.getString("state"));
        assertEquals("India", address.getString("country"));
        assertEquals("201301", address.getString("postalCode"));
        assertEquals("Sector 62, Noida", address.getString("fullAddress"));
        assertEquals(28.61, address.getDouble("latitude"), 1e-9);
        assertEquals(77.38, address.getDouble("longitude"), 1e-9);

        Dialog languages = dialogWith(R.id.rv_state);
        assertEquals(2, ((RecyclerView) languages.findViewById(R.id.rv_state)).getAdapter().getItemCount());
        assertEquals("Hindi", row(languages, R.id.rv_state, 0).getText().toString());
        // English, as defaultLangId 2, is the checked row, and Hindi is not.
        assertFalse(row(languages, R.id.rv_state, 0).isChecked());
        assertTrue(row(languages, R.id.rv_state, 1).isChecked());

        // A second reply is offered, and 10 s of looper time pass; the request count stays at 1
        // and only one language dialog exists, so the address is not posted again.
        server.enqueue(new MockResponse().setBody(LANGS));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestServer.idleUntil(() -> server.getRequestCount() > 1);
        assertEquals(1, server.getRequestCount());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.rv_state) != null).count());
    }

    @Test
    public void chosenLanguageAndCategoriesArePostedAndMainOpens() throws Exception {
        // With permission denied, the address step still posts and the language flow goes on.
        startAndAnswer(false, LANGS);
        postedAddress();
        Dialog languages = dialogWith(R.id.rv_state);
        row(languages, R.id.rv_state, 0).performClick();
        languages.findViewById(R.id.btn_submit).performClick();
        // Submitting stores the chosen language's id, code and name.
        assertEquals("1", prefs.getString("languageId", null));
        assertEquals("hi", prefs.getString("languageCode", null));
        assertEquals("Hindi", prefs.getString("languageName", null));

        Dialog categories = dialogWith(R.id.rv_category);
        assertEquals(3, ((RecyclerView) categories.findViewById(R.id.rv_category)).getAdapter().getItemCount());
        // Hindi's defaultCatIds 11 and 13 are positions 0 and 2.
        assertTrue(row(categories, R.id.rv_category, 0).isChecked());
        assertFalse(row(categories, R.id.rv_category, 1).isChecked());
        assertTrue(row(categories, R.id.rv_category, 2).isChecked());
        row(categories, R.id.rv_category, 0).performClick();
        // Unchecking 11 and checking 12 leaves 13 first and 12 after it, which is the "13,12"
        // expected in both the form and prefs.
        row(categories, R.id.rv_category, 1).performClick();
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\"}"));
        categories.findViewById(R.id.btn_submit).performClick();

        RecordedRequest request = next();
        assertEquals("/app-api-v1/v1/setCategory", request.getPath());
        Map<String, String> form = TestServer.form(request);
        // Waits for MainActivity to be started, so that prefs and the dialog state have been
        // written before they are read.
        TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("1", form.get("languageId"));
        assertEquals("13,12", form.get("categoryIds"));
        assertEquals("13,12", prefs.getString("category", null));
        assertFalse(categories.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionPostsFixedCoordinates() throws Exception {
        startAndAnswer(false, "{}");
        JSONObject address = postedAddress();
        // With permission denied these fixed coordinates are posted.
        assertEquals(28.6053039, address.getDouble("latitude"), 1e-9);
        assertEquals(77.3803961, address.getDouble("longitude"), 1e-9);
    }

    @Test
    public void withoutFixTheLastKnownThenTheFixedPositionIsPosted() throws Exception {
        Location last = new Location(LocationManager.GPS_PROVIDER);
        last.setLatitude(26.85);
        last.setLongitude(80.95);
        last.setTime(1000);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
        startAndAnswer(true, "{}");
        // With no live fix, the test expects the last known position to be geocoded and posted
        // once 10 s of looper time have passed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        JSONObject address = postedAddress();
        assertEquals(26.85, GeocoderShadow.asked[0], 1e-9);
        assertEquals(80.95, GeocoderShadow.asked[1], 1e-9);
        assertEquals(26.85, address.getDouble("latitude"), 1e-9);
        assertEquals(80.95, address.getDouble("longitude"), 1e-9);
        assertEquals("Noida", address.getString("locality"));

        // Second round in a new activity: with no last known position and no geocoder results, the
        // fixed coordinates are posted; taken carries on, so next() waits for the second
        // setAddress.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        GeocoderShadow.addresses = new ArrayList<>();
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION);
        startAndAnswer(true, "{}");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        address = postedAddress();
        assertEquals(28.6053039, address.getDouble("latitude"), 1e-9);
        assertEquals(77.3803961, address.getDouble("longitude"), 1e-9);
    }

    @Test
    public void submitWithNoLanguagePickedOnlyCloses() throws Exception {
        startAndAnswer(false, LANGS);
        postedAddress();
        Dialog languages = dialogWith(R.id.rv_state);
        languages.findViewById(R.id.btn_submit).performClick();
        assertFalse(languages.isShowing());
        // No new dialog follows, and no language is stored.
        assertSame(languages, ShadowDialog.getLatestDialog());
        assertFalse(prefs.contains("languageId"));
    }
}
