/*
 * Stand-in for the Facebook SDK's holder of the application context (sign-in, not rebuilt here):
 * answers with the app's own application context.
 */
package e.g;

import android.content.Context;

import app.core.AppContext;

public class o_2 {
    public static Context a() {
        return AppContext.get();
    }
}
