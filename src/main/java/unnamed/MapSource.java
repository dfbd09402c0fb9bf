/*
 * Holds data only; nothing here keys or counts, so the meaning of mode lives with whoever reads
 * these fields.
 */
package unnamed;

/**
 * What Equality.groupAndCount counts (a Kotlin Grouping): the items and how each is keyed. Mode 1
 * keys ink strokes (InkStroke) by their layer (null for none); any other mode keys numbers by
 * their int value.
 */
public final class MapSource {
    public final byte mode;
    public final Iterable items;

    public MapSource(byte mode, Iterable items) {
        this.mode = mode;
        this.items = items;
    }
}
