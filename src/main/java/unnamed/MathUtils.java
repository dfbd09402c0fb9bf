/*
 * Static helpers, mostly delegating to ExportFactory or the JDK.
 */
package unnamed;

import java.util.Comparator;

/**
 * Range and ordering helpers: the millisecond clamp of the tagged durations, counting ranges and
 * the orders the lists are sorted by.
 */
public final class MathUtils {

    /** Largest millisecond amount a tagged duration holds: 2^62 - 1. */
    public static final long MAX_MILLIS = 4611686018427387903L;

    private MathUtils() {
    }

    /** The amount clamped into -MAX_MILLIS..MAX_MILLIS. */
    public static long clampMillis(long millis) {
        // The range is symmetric, so Long.MIN_VALUE clamps to -MAX_MILLIS and negating a clamped
        // amount never overflows.
        return Math.max(-MAX_MILLIS, Math.min(MAX_MILLIS, millis));
    }

    /** from up to toExclusive - 1, step 1 (see ExportFactory.until). */
    public static IntRange2 until(int from, int toExclusive) {
        return ExportFactory.until(from, toExclusive);
    }

    /** The natural order of Comparable values. */
    public static Comparator naturalOrder() {
        return Comparator.naturalOrder();
    }

    /** Text order of the default locale (see ExportFactory.getDefaultCollator). */
    public static ExportClock collator() {
        return ExportFactory.getDefaultCollator();
    }

    /** collator under the name the licence grouping passes it by. */
    public static ExportClock ioContext() {
        // Delegates to collator() unchanged.
        return collator();
    }
}
