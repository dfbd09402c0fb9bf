/*
 * The three parts are untyped public fields, so a reader casts each one to the type named above.
 * All three start as null.
 */
package unnamed;

/**
 * A search over a list: query is the SearchQuery typed in; for lists with dates, zone (a ZoneId)
 * gives the day of a time, and formatter (a one-argument function) writes a day the way the
 * screen shows it, so a date can be found in either form.
 */
public final class SearchFilter {
    public Object query;
    public Object zone;
    public Object formatter;
}
