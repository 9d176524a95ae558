/*
 * Stand-in for Google Sign-In's table of sign-in intent variants (sign-in, not rebuilt here):
 * 1 fallback, 2 plain, 3 none.
 */
package e.h.b.e.c.a.f;

public class h_2 {
    public static final int[] a_5 = {1, 2, 3};
}
