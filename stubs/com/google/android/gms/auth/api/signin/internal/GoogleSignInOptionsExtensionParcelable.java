/*
 * Stand-in for Google Sign-In's options extension (sign-in, not rebuilt here); the app adds none.
 */
package com.google.android.gms.auth.api.signin.internal;

public class GoogleSignInOptionsExtensionParcelable {
}
