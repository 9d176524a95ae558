package com.news.localvocal.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the text of a retrieved SMS (the SMS_RETRIEVED broadcast) on to otpListener.
 */
public class AppSMSBroadcastReceiver extends BroadcastReceiver {
    public static final String SMS_RETRIEVED = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";

    public OtpListener otpListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(EXTRA_SMS_MESSAGE);
        if (SMS_RETRIEVED.equals(intent.getAction()) && message != null && otpListener != null) {
            otpListener.onOtpReceived(message);
        }
    }

    public interface OtpListener {
        void onOtpReceived(String otp);
    }
}
