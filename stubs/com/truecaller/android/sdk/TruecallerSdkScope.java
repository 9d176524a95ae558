/*
 * Stand-in for the Truecaller SDK's settings (sign-in, not rebuilt here): the callback, and the
 * look of the consent screen, sent along with the profile request.
 */
package com.truecaller.android.sdk;

import android.content.Context;
import android.os.Bundle;

public class TruecallerSdkScope {
    public final Context context;
    public final ITrueCallback callback;
    public final Bundle options;

    TruecallerSdkScope(Builder builder) {
        context = builder.context;
        callback = builder.callback;
        options = builder.options;
    }

    public static class Builder {
        final Context context;
        final ITrueCallback callback;
        final Bundle options = new Bundle();

        public Builder(Context context, ITrueCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        private Builder put(String key, int value) {
            options.putInt(key, value);
            return this;
        }

        public Builder consentMode(int mode) {
            return put("consentMode", mode);
        }

        public Builder buttonColor(int color) {
            return put("buttonColor", color);
        }

        public Builder buttonTextColor(int color) {
            return put("buttonTextColor", color);
        }

        public Builder loginTextPrefix(int prefix) {
            return put("loginTextPrefix", prefix);
        }

        public Builder loginTextSuffix(int suffix) {
            return put("loginTextSuffix", suffix);
        }

        public Builder ctaTextPrefix(int prefix) {
            return put("ctaTextPrefix", prefix);
        }

        public Builder buttonShapeOptions(int shape) {
            return put("buttonShapeOptions", shape);
        }

        public Builder footerType(int type) {
            return put("footerType", type);
        }

        public Builder consentTitleOption(int option) {
            return put("consentTitleOption", option);
        }

        public Builder sdkOptions(int sdkOptions) {
            return put("sdkOptions", sdkOptions);
        }

        public Builder privacyPolicyUrl(String url) {
            options.putString("privacyPolicyUrl", url);
            return this;
        }

        public Builder termsOfServiceUrl(String url) {
            options.putString("termsOfServiceUrl", url);
            return this;
        }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope(this);
        }
    }
}
