package app.util;

import app.consent.data.ConsentEntry;

import java.util.HashMap;

/**
 * Where stored data comes from: the consent entries by key.
 */
public class DataSource {
    public final HashMap<String, ConsentEntry> consentEntries = new HashMap<>();
}
