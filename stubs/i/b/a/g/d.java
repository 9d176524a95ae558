/*
 * Stand-in for the location library's logger for location updates (not served here): the same
 * Android log writer, tagged "location" when no tag is given.
 */
package i.b.a.g;

public class d extends e_2 {
    public d(String tag) {
        super(tag == null ? "location" : tag);
    }
}
