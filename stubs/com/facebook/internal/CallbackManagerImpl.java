/*
 * Stand-in for the Facebook SDK's callback manager (sign-in, not rebuilt here): keeps, per request
 * code, the callback that gets the result handed back to the activity.
 */
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's manager also has onActivityResult; this one only holds the maps.
 */
public class CallbackManagerImpl implements CallbackManager {
    /**
     * Callbacks shared by every manager.
     */
    public static final Map<Integer, Callback> staticCallbacks = new HashMap<>();
    public final Map<Integer, Callback> callbacks = new HashMap<>();

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }
}
