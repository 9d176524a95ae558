package app.core;

/**
 * Reads the SDK's settings; ConsentManager takes it and calls nothing on it.
 */
public class SettingsReader {
}
