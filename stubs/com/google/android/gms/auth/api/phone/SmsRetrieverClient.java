/*
 * Stand-in for Google Play services' SMS retriever client (sign-in, not rebuilt here). Starting it
 * succeeds at once; the message arrives as the SMS_RETRIEVED broadcast that whoever delivers it
 * sends.
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    public final Context context;

    public SmsRetrieverClient(Context context) {
        this.context = context;
    }

    public Task<Void> startSmsRetriever() {
        // Registers nothing with Play services; it only returns a finished, successful task.
        return Tasks.forResult(null);
    }
}
