/*
 * Stand-in for the Truecaller SDK's profile (sign-in, not rebuilt here): what the Truecaller app
 * shares back in the result Intent (extra "profile").
 */
package com.truecaller.android.sdk;

import java.io.Serializable;

public class TrueProfile implements Serializable {
    public String phoneNumber, firstName, lastName, payload, signature, signatureAlgorithm;
}
