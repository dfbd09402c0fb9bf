/*
 * A singleton wrapper around SystemClock.uptimeMillis, boxed as a Long; its values mean something
 * only as the difference between two calls.
 */
package unnamed;

import android.os.SystemClock;

/**
 * The time source of the loading indicator: milliseconds since boot, not counting deep sleep, so
 * wall-clock changes do not disturb the show and hide delays.
 */
public final class Clock {
    public static final Clock INSTANCE = new Clock();

    private Clock() {
    }

    public final Long millis() {
        return SystemClock.uptimeMillis();
    }
}
