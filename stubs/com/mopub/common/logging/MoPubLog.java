/*
 * Stand-in for MoPub's logging settings (the MoPub SDK is not served here).
 */
package com.mopub.common.logging;

import android.util.Log;

public class MoPubLog {
    public enum LogLevel {
        /**
         * Only INFO here; MoPub's LogLevel also has DEBUG and NONE.
         */
        INFO(Log.INFO);

        public final int priority;

        LogLevel(int priority) {
            this.priority = priority;
        }
    }
}
