/*
 * Bundles the DataSource of saved entries with the SharedPreferences holding the legacy values;
 * both references are final and are set only by the constructor.
 */
package app.core;

import android.content.SharedPreferences;

import app.util.DataSource;

/**
 * The stored consent: the saved entries, and the preferences holding the legacy "cbLimitTrack"
 * and the "cbGDPR" values (null when there are none).
 */
public class ConsentStorage {
    public final DataSource dataSource;
    public final SharedPreferences sharedPrefs;

    public ConsentStorage(DataSource dataSource, SharedPreferences sharedPrefs) {
        this.dataSource = dataSource;
        this.sharedPrefs = sharedPrefs;
    }
}
