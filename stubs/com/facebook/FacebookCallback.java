/*
 * Stand-in for the Facebook SDK's login callback (sign-in, not rebuilt here): gets a successful
 * login.
 */
package com.facebook;

/**
 * Only onSuccess here; the SDK's callback also declares onCancel and onError.
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);
}
