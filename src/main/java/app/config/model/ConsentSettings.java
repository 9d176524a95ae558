/*
 * Holds the consent key whitelist in a single public field that callers can change at any time.
 */
package app.config.model;

import java.util.List;

/**
 * Consent configuration: the keys allowed to be sent, or null to send only "us_privacy".
 */
public class ConsentSettings {
    public List<String> whitelist;
}
