/*
 * Holds only the constant. As an example of the layout, 5 ms is stored as (5 << 1) | 1 = 11, while
 * 5 ns is 5 << 1 = 10.
 */
package unnamed;

/**
 * The layout of TaggedDuration's tagged long: the amount shifted left by one, the low bit 1 for
 * milliseconds and 0 for nanoseconds. Code that builds raw values reads version, so a change of
 * layout shows there.
 */
public final class DurationSupport {

    /** Version of the tagged layout described above. */
    public static final int version = 1;

    private DurationSupport() {
    }
}
