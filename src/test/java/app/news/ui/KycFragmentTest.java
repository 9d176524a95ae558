/*
 * Drives the KYC form and the insurance screen inside a MainActivity built per test, with its
 * network calls answered by a MockWebServer. The dispatcher answers updateKyc with the status held
 * in kycCode and records that request. It answers insuranceDetails with whatever insurance holds,
 * so a test picks its replies by assigning these fields before the tap or menu open that triggers
 * the call. setUp stores userid u1 before the activity is built, so the posted form can be checked
 * for it. pickPhoto walks the two-step result chain from the profile image through
 * ImagePickerActivity and back to MainActivity.
 */
package app.news.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.TestServer;
import app.news.data.CategoryManager;

import com.localvocal.R;
import com.news.localvocal.ImagePickerActivity;
import com.news.localvocal.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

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

/**
 * The KYC form and the insurance screen, run in MainActivity against MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public class KycFragmentTest {
    private MockWebServer server;
    private MainActivity main;
    /** Replies by path; anything else (the feed) gets 404. */
    private int kycCode = 200;
    /**
     * Starts as a 500, so a screen that asks for insurance before a test sets a body gets an
     * error; the same MockResponse object is returned for every matching request until the field
     * is replaced.
     */
    private MockResponse insurance = new MockResponse().setResponseCode(500);
    /**
     * Last updateKyc request seen; each submit overwrites it, so after the second submit it holds
     * the successful one.
     */
    private RecordedRequest kycRequest;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matching on the path suffix lets any prefix before /v1/updateKyc still reach
                // this branch.
                if (request.getPath().endsWith("/v1/updateKyc")) {
                    kycRequest = request;
                    return new MockResponse().setResponseCode(kycCode).setBody("{}");
                }
                return request.getPath().endsWith("/v1/insuranceDetails") ? insurance : new MockResponse().setResponseCode(404);
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        // Must run before the activity is built, because the form posted later is checked for
        // userid u1.
        CategoryManager.getInstance(context).putString("userid", "u1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestServer.stop(server);
    }

    /** Picks a small PNG through ImagePickerActivity and hands its result back to MainActivity. */
    private void pickPhoto(KycFragment kyc) throws Exception {
        // A real PNG is written to the cache directory so the file Uri handed back points at a
        // decodable image; 40 by 30 pixels keeps it small.
        File png = new File(main.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The tap must start ImagePickerActivity for a result; the started intent is taken from
        // the shadow so the picker is built with exactly those extras.
        kyc.profileImage.performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        // The picker in turn asks for content with ACTION_GET_CONTENT, and the test answers that
        // request itself with the file Uri.
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The picker must finish once it has the gallery result; its result code and intent are
        // then delivered to MainActivity under the original pick intent, so the pending request
        // matches.
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void submitPostsFormStoresItAndOpensInsurance() throws Exception {
        KycFragment kyc = (KycFragment) TestServer.open(main, R.string.menu_kyc);
        pickPhoto(kyc);
        kyc.nameInput.setText("Asha");
        KycFragment.dobInput.setText("01/02/1990");
        kyc.nomineeInput.setText("Ravi");
        kyc.emailInput.setText("asha@mail.example");

        // The first submit gets a 500: the Failed toast appears and no name is stored, showing
        // that the form is persisted only after a successful reply.
        kycCode = 500;
        main.findViewById(R.id.btn_submit).performClick();
        TestServer.idleUntil(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        // The static preferences store is read directly to check what was persisted, not what the
        // views show.
        SharedPreferences prefs = CategoryManager.sharedPreferences;
        assertNull(prefs.getString("name", null));

        // The second submit, with 200, must post the same fields and persist them; the wait ends
        // when the success AlertDialog is showing.
        kycCode = 200;
        main.findViewById(R.id.btn_submit).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Map<String, String> form = TestServer.form(kycRequest);
        assertEquals("u1", form.get("userid"));
        assertEquals("Asha|01/02/1990|Ravi|asha@mail.example", form.get("name") + "|" + form.get("dob") + "|" + form.get("nominee") + "|" + form.get("email"));
        assertEquals("Asha|01/02/1990|Ravi|asha@mail.example", prefs.getString("name", "") + "|" + prefs.getString("dob", "") + "|" + prefs.getString("nominee", "") + "|" + prefs.getString("email", ""));
        // The stored profilePath must be the path the fragment kept after pickPhoto.
        assertEquals(kyc.profilePath, prefs.getString("profilePath", null));
        assertTrue(prefs.getBoolean("kycDone", false));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Kyc details updated successfully.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog must put InsuranceFragment in the container once the main looper
        // has run the transaction.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof InsuranceFragment);
    }

    @Test
    public void pickedPhotoShowsAndClearsPictureError() throws Exception {
        KycFragment kyc = (KycFragment) TestServer.open(main, R.string.menu_kyc);
        // Submitting before any photo is picked makes picError visible; picking one afterwards
        // must hide it again.
        main.findViewById(R.id.btn_submit).performClick();
        assertEquals(View.VISIBLE, kyc.picError.getVisibility());

        pickPhoto(kyc);
        // profilePath must name a file that exists, and the image view must hold a drawable.
        assertTrue(new File(kyc.profilePath).isFile());
        assertNotNull(kyc.profileImage.getDrawable());
        assertEquals(View.GONE, kyc.picError.getVisibility());
    }

    @Test
    public void insuranceReplyIsShownAndErrorResetsKyc() {
        // The body uses the reply's own key spellings, such as insurene_start_date and
        // insurence_status; each view shows its value behind a label, e.g. Policy number: P-77.
        insurance = new MockResponse().setBody("{\"name\":\"Asha\",\"dob\":\"01/02/1990\",\"policyNumber\":\"P-77\","
                + "\"insurene_start_date\":\"2024-01-01\",\"nominee_name\":\"Ravi\",\"sumInsuredAmount\":\"100000\","
                + "\"insurence_status\":\"Active\",\"helplineNumber\":\"1800\",\"helplineEmail\":\"help@mail.example\"}");
        InsuranceFragment shown = (InsuranceFragment) TestServer.open(main, R.string.menu_insurance);
        // insuranceInfo stays null until the reply is handled, so it marks the point at which the
        // views have been filled.
        TestServer.idleUntil(() -> shown.insuranceInfo != null);
        assertEquals("Asha", shown.nameView.getText().toString());
        assertEquals("Date of birth: 01/02/1990", shown.dobView.getText().toString());
        assertEquals("Policy number: P-77", shown.policyNumberView.getText().toString());
        assertEquals("Start date: 2024-01-01", shown.startDateView.getText().toString());
        assertEquals("Nominee: Ravi", shown.nomineeView.getText().toString());
        assertEquals("Sum insured: 100000", shown.sumInsuredView.getText().toString());
        assertEquals("Status: Active", shown.statusView.getText().toString());
        // The helpline view joins the number and the email with one space.
        assertEquals("Helpline: 1800 help@mail.example", shown.helplineView.getText().toString());

        // kycDone is set to true first, so the last assertion can see the failing insurance reply
        // clear it to false.
        CategoryManager.getInstance(main).putBoolean("kycDone", true);
        insurance = new MockResponse().setResponseCode(500);
        // Opening the menu entry again makes a fresh insuranceDetails request, which now gets the
        // 500.
        TestServer.open(main, R.string.menu_insurance);
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something went wrong.Please try latter.", ShadowToast.getTextOfLatestToast());
        assertFalse(CategoryManager.sharedPreferences.getBoolean("kycDone", true));
    }
}
