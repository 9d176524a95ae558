/*
 * Stand-in for the Facebook SDK's callback manager (sign-in, not rebuilt here): keeps, per request
 * code, the callback that gets the result handed back to the activity.
 */
package com.facebook.internal;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import e.g.f_2;

public class d implements f_2 {
    /**
     * Callbacks shared by every manager.
     */
    public static final Map<Integer, a> b = new HashMap<>();
    public final Map<Integer, a> a = new HashMap<>();

    public interface a {
        void a(int resultCode, Intent data);
    }
}
