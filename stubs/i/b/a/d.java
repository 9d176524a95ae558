/*
 * Stand-in for the location library's entry point (not served here): holds the context, logger
 * and looper that its location control (c) and geocoding control (b) work with.
 */
package i.b.a;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import i.b.a.g.e_2;

import io.nlopez.smartlocation.geocoding.providers.AndroidGeocodingProvider;

public class d {
    public final Context context;
    public final e_2 logger;
    /**
     * true: a control builds its provider as soon as it is made.
     */
    public final boolean preInitialize;
    /**
     * Fixes and addresses are delivered on this looper; the main one when null is given.
     */
    public final Looper looper;

    public d(Context context, e_2 logger, boolean preInitialize, Looper looper) {
        this.context = context;
        this.logger = logger;
        this.preInitialize = preInitialize;
        this.looper = looper == null ? Looper.getMainLooper() : looper;
    }

    /**
     * Reverse geocoding through the given provider.
     */
    public static class b {
        public final d owner;
        public final AndroidGeocodingProvider provider;

        public b(d owner, AndroidGeocodingProvider provider) {
            this.owner = owner;
            this.provider = provider;
        }

        /**
         * Looks up the address of the location; the listener gets the location and the addresses
         * found (none when the lookup fails).
         */
        public void a(Location location, AndroidGeocodingProvider.Listener listener) {
            owner.logger.a("reverse geocoding " + location.getLatitude() + "," + location.getLongitude());
            provider.reverse(owner.context, location, owner.looper, listener);
        }
    }

    /**
     * Location updates with the given parameters.
     */
    public static class c {
        public final i.b.a.f.d.a a;
        /**
         * The provider, built at once when the owner pre-initialises, else null.
         */
        public i.b.a.f.a b_3;
        /**
         * true: one fix is wanted, not a stream.
         */
        public boolean c;

        public c(d owner, i.b.a.f.d.a params) {
            this.a = params;
            if (owner.preInitialize) {
                b_3 = new i.b.a.f.a(owner);
            }
        }
    }
}
