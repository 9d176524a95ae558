package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.model.ConsentSettings;
import app.consent.data.ConsentEntry;
import app.privacy.GdprStatus;
import app.util.DataSource;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("consent", Context.MODE_PRIVATE);
    private final DataSource stored = new DataSource();

    private ConsentManager apply() {
        PrivacyState.gdprStatus = GdprStatus.UNKNOWN;
        return new ConsentManager(new SdkSettings(), new SettingsReader(), null, new ConsentCache(), null, new ConsentStorage(stored, prefs));
    }

    @Test
    public void storedConsentIsApplied() {
        prefs.edit().putBoolean("cbLimitTrack", true).commit();
        apply();
        assertEquals(GdprStatus.NO_BEHAVIORAL, PrivacyState.gdprStatus);

        prefs.edit().putInt("cbGDPR", 7).commit();
        apply();
        assertEquals(GdprStatus.UNKNOWN, PrivacyState.gdprStatus);

        stored.consentEntries.put("gdpr", new ConsentEntry("gdpr", "1"));
        apply();
        assertEquals(GdprStatus.NO_BEHAVIORAL, PrivacyState.gdprStatus);
    }

    @Test
    public void toJsonGivesWhitelistedEntriesOrUsPrivacy() {
        ConsentManager manager = apply();
        DataSource source = new DataSource();
        for (String key : new String[] {"gdpr", "us_privacy", "ccpa", "other"}) {
            source.consentEntries.put(key, new ConsentEntry(key, key + "-value"));
        }
        manager.consentSource = new ConsentProvider(source);
        assertNull(manager.toJson());

        manager.consentSettings = new ConsentSettings();
        assertEquals("{\"us_privacy\":\"us_privacy-value\"}", manager.toJson().toString());
        manager.consentSettings.whitelist = Arrays.asList("ccpa", "gdpr");
        assertEquals("{\"ccpa\":\"ccpa-value\"}", manager.toJson().toString());
    }
}
