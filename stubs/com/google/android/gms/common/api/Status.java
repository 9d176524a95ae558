/*
 * Stand-in for Google Play services' call status (sign-in, not rebuilt here): 0 is success.
 */
package com.google.android.gms.common.api;

public class Status {
    public final int a;

    public Status(int code) {
        a = code;
    }

    public boolean i() {
        return a == 0;
    }
}
