/*
 * Plain holder pairing a formatter and descriptor with a timestamp and offsets.
 */
package unnamed;

public final class ContentSnapshot {
    public LocaleFormatter cache;
    public Descriptor state;
    public long timestamp;
    public static final long[] EMPTY_LONGS = new long[0];
    public long[] offsets;
}
