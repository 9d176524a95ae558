/*
 * Stand-in for the location library's request parameters (not served here).
 */
package i.b.a.f.d;

public class a {
    /**
     * true: ask for a fine (GPS-grade) fix; false: a coarse one is enough.
     */
    public boolean i;
}
