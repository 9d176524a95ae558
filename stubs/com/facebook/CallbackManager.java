/*
 * Stand-in for the Facebook SDK's callback manager type (sign-in, not rebuilt here); the one
 * implementation is com.facebook.internal.CallbackManagerImpl.
 */
package com.facebook;

public interface CallbackManager {
}
