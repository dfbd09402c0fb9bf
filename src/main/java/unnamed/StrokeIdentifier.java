/*
 * Hands out unique, increasing ids from a shared atomic counter that starts at 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Identifies one stroke while it is being drawn, so the timing records of its input events can be
 * told apart. Each new identifier gets the next number.
 */
public final class StrokeIdentifier {
    private static final AtomicLong NEXT = new AtomicLong();

    /**
     * getAndIncrement keeps ids unique even when strokes start on different threads.
     */
    public final long value = NEXT.getAndIncrement();

    @Override
    public final String toString() {
        return "StrokeIdentifier(" + this.value + ")";
    }
}
