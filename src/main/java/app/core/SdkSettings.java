package app.core;

/**
 * The SDK's settings handed to ConsentManager; it keeps them and reads nothing from them.
 */
public class SdkSettings {
}
