/*
 * Stand-in for Google Play services' finished tasks (sign-in, not rebuilt here).
 */
package e.h.b.e.h.a;

import e.h.b.e.n.i_2;

public class g0 {
    public static <T> i_2<T> d0(T result) {
        return new i_2<>(result, null);
    }

    public static <T> i_2<T> c0(Exception exception) {
        return new i_2<>(null, exception);
    }
}
