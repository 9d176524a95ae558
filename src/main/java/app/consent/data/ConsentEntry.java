/*
 * An immutable key/value pair holding one consent value; both fields are set once in the
 * constructor and are only read afterwards.
 */
package app.consent.data;

/**
 * One consent value under its key, e.g. "us_privacy" = "1YN-".
 */
public class ConsentEntry {
    private final String key;
    private final String value;

    public ConsentEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
