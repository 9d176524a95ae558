/*
 * Stand-in for MoPub's SDK-ready callback (the MoPub SDK is not served here).
 */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
