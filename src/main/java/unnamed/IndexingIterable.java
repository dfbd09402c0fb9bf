/*
 * Wraps source lazily: nothing is copied, so changes to source show up in later walks.
 */
package unnamed;

import java.util.Iterator;

/**
 * The elements of source, each paired with its position (Kotlin's withIndex); kind tells the
 * callers apart. Each walk starts at position 0.
 */
public final class IndexingIterable implements Iterable {
    public final byte kind;
    public Iterable source;

    public IndexingIterable(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        // source must be set before iterating; a null source throws NullPointerException here.
        return new SequenceCursor(this.source.iterator());
    }
}
