/*
 * Turns a moment into timestamp text for file names.
 */
package unnamed;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** Names made from a moment, such as the suggested file name of a newly captured piece. */
public final class DateFormatter {

    /** Date and minute, with characters file names allow everywhere: 2026-12-14 12-53. */
    private static final DateTimeFormatter FILE_NAME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH-mm", Locale.ROOT);

    private DateFormatter() {
    }

    /** The moment as local date and time in zone. */
    public static String format(Instant instant, ZoneId zone) {
        // zone sets the local clock, so 11:53 UTC in a zone at UTC+1 gives a name ending in 12-53.
        // Locale.ROOT keeps ASCII digits whatever the device locale.
        return FILE_NAME.format(instant.atZone(zone));
    }
}
