/*
 * Checks that a fresh MainActivity with no stored user id sends the user to RegistrationActivity
 * and finishes. The captured intent is then used to build RegistrationActivity, whose login layout
 * and login buttons must show.
 */
package com.news.localvocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.TestServer;

import com.localvocal.R;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        TestServer.stop(server);
    }

    @Test
    public void startWithoutUserIdOpensRegistrationWithLoginButtons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The app server is running, but this path expects no request before the redirect.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        // The extra "true" selects the full login layout; RegistrationLoginTest shows that "false"
        // opens the OTP dialog or Truecaller instead.
        assertEquals("true", next.getStringExtra("otp_verified_check"));
        assertTrue(main.isFinishing());

        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, registration.findViewById(R.id.layout_login).getVisibility());
        assertEquals(View.VISIBLE, registration.truecallerButton.getVisibility());
        assertEquals(View.VISIBLE, registration.mobileLoginButton.getVisibility());
    }
}
