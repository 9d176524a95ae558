/*
 * Works out a GDPR status when the object is built and pushes it into the global PrivacyState,
 * then exposes the other stored consent entries, filtered by settings, as a list or as a JSON
 * object. The status comes from a stored "gdpr" entry, or from the legacy "cbLimitTrack" flag, or
 * from an integer "cbGDPR" preference. The constructor dereferences preferences.dataSource, so
 * both must be non-null. The constructor never assigns consentSettings, so getConsentEntries, and
 * toJson through it, return null until a caller sets that field.
 */
package app.core;

import app.config.model.ConsentSettings;
import app.consent.data.ConsentEntry;
import app.privacy.GdprStatus;
import app.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsentManager {
    public ConsentSettings consentSettings;
    public SdkSettings sdkSettings;
    public ConsentCache dataProvider;
    public ConsentProvider consentSource;
    public ConsentStorage preferences;

    /**
     * Reads the stored GDPR consent and applies it.
     */
    public ConsentManager(SdkSettings sdkSettings, SettingsReader settingsReader, ConsentListener consentListener, ConsentCache dataProvider, ConsentProvider consentSource, ConsentStorage preferences) {
        this.sdkSettings = sdkSettings;
        this.dataProvider = dataProvider;
        this.consentSource = consentSource;
        this.preferences = preferences;
        int gdprValue = GdprStatus.UNKNOWN.value;
        // A stored "gdpr" entry wins; if its value is not an integer, UNKNOWN's -1 is applied.
        ConsentEntry consentEntry = preferences.dataSource.consentEntries.get("gdpr");

        if (consentEntry != null) {
            try {
                gdprValue = Integer.parseInt(consentEntry.getValue());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            // Migration runs only when the legacy "cbLimitTrack" key is stored and no "cbGDPR" key
            // exists yet.
            boolean isMigrationRequired = preferences.sharedPrefs != null && preferences.sharedPrefs.contains("cbLimitTrack")
                    && (preferences.sharedPrefs == null || !preferences.sharedPrefs.contains("cbGDPR"));
            if (isMigrationRequired) {
                GdprStatus newValue = GdprStatus.UNKNOWN;

                if (preferences.sharedPrefs != null) {
                    // A true legacy flag maps to NO_BEHAVIORAL, while false or a missing value
                    // stays UNKNOWN.
                    newValue = preferences.sharedPrefs.getBoolean("cbLimitTrack", false) ? GdprStatus.NO_BEHAVIORAL : GdprStatus.UNKNOWN;
                }
                gdprValue = newValue.value;
            } else {
                // The current global status is the default when "cbGDPR" is absent, so a missing
                // preference keeps whatever PrivacyState already holds.
                GdprStatus status = PrivacyState.gdprStatus;

                if (preferences.sharedPrefs != null) {
                    int storedValue = preferences.sharedPrefs.getInt("cbGDPR", status.value);
                    // A stored integer with no matching GdprStatus gives null from the lookup,
                    // which is replaced by UNKNOWN just below.
                    status = GdprStatus.byValue.get(storedValue);
                    if (status == null) {
                        status = GdprStatus.UNKNOWN;
                    }
                }
                gdprValue = status.value;
            }
        }
        PrivacyState.setGdpr(gdprValue);
    }

    /**
     * convert consent entries to json
     */
    public JSONObject toJson() {
        List<ConsentEntry> consentEntries = getConsentEntries();

        // dataProvider is only checked here, never read. A null from either check gives a null
        // result rather than an empty object.
        if (dataProvider != null && consentEntries != null) {
            JSONObject jsonObject = new JSONObject();
            for (ConsentEntry consentEntry : consentEntries) {
                try {
                    // Each key appears at most once because the entries come from a map's values.
                    // A JSONException skips only that entry.
                    jsonObject.put(consentEntry.getKey(), consentEntry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return jsonObject;
        }
        return null;
    }

    public List<ConsentEntry> getConsentEntries() {
        if (consentSource == null || this.consentSettings == null) {
            return null;
        }

        HashMap<String, ConsentEntry> consentEntryMap = consentSource.dataSource.consentEntries;
        // The map is copied before "gdpr" is removed, so the source map keeps its GDPR entry,
        // which is applied through PrivacyState instead.
        HashMap<String, ConsentEntry> entriesWithoutGdpr = new HashMap<>(consentEntryMap);
        entriesWithoutGdpr.remove("gdpr");
        ArrayList<ConsentEntry> candidateEntries = new ArrayList<>(entriesWithoutGdpr.values());

        ArrayList<ConsentEntry> selectedConsentEntries = new ArrayList<>();
        // For example, with whitelist ["us_privacy"] and entries gdpr, us_privacy and foo, gdpr is
        // dropped above, foo is logged, and the result is [us_privacy].
        if (this.consentSettings.whitelist != null) {
            for (ConsentEntry consentEntry : candidateEntries) {
                boolean containsKey = this.consentSettings.whitelist.contains(consentEntry.getKey());
                if (!containsKey) {
                    Logger.warn("Chartboost", "DataUseConsent " + consentEntry.getKey() + " is not whitelisted.");
                }

                if (containsKey) {
                    selectedConsentEntries.add(consentEntry);
                }
            }
        } else if (consentEntryMap.containsKey("us_privacy")) {
            selectedConsentEntries.add(consentEntryMap.get("us_privacy"));
        }

        return selectedConsentEntries;
    }
}
