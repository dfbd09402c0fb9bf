/*
 * A singleton Dispatchable whose invoke returns System.nanoTime boxed; only differences between
 * readings mean anything, since the origin is arbitrary.
 */
package unnamed;

/** The clock ink latency data is stamped with: System.nanoTime, in nanoseconds. */
public final class ClockSource implements Dispatchable {
    public static final ClockSource INSTANCE = new ClockSource();

    private ClockSource() {
    }

    /** The current time in nanoseconds, as a Long. */
    public Object now() {
        return System.nanoTime();
    }

    @Override
    public Object invoke() {
        return now();
    }
}
