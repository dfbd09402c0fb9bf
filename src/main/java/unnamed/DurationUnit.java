/*
 * Declaration order is the ordinal order, so comparing constants compares fineness. Conversions go
 * through timeUnit, e.g. MINUTES.timeUnit.toSeconds(2) is 120.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * The units a duration is written in, from the finest up; each is backed by its TimeUnit, which
 * does the conversions.
 */
public enum DurationUnit {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    public final TimeUnit timeUnit;

    DurationUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
