/*
 * Stand-in for Google Play services' SMS retriever client (sign-in, not rebuilt here). Starting it
 * succeeds at once; the message arrives as the SMS_RETRIEVED broadcast that whoever delivers it
 * sends.
 */
package e.h.b.e.h.c;

import android.content.Context;

import e.h.b.e.h.a.g0;
import e.h.b.e.n.i_2;

public class h_2 {
    public final Context context;

    public h_2(Context context) {
        this.context = context;
    }

    public i_2<Void> f() {
        return g0.d0(null);
    }
}
