/*
 * Stand-in for the Truecaller SDK's error (sign-in, not rebuilt here): the result code of a
 * profile request that shared nothing.
 */
package com.truecaller.android.sdk;

public class TrueError {
    public final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }
}
