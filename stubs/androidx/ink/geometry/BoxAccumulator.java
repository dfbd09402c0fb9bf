// Stand-in for androidx.ink.geometry.BoxAccumulator (androidx.ink is not served by any registry):
// collects the bounding box of the geometry given to it, with only what the app calls.
package androidx.ink.geometry;

public final class BoxAccumulator {
    /** The box around everything accumulated so far; null while nothing was added. */
    public MutableBox box;

    public BoxAccumulator() {
    }

    /** The accumulated box (null when empty). */
    public MutableBox c() {
        return this.box;
    }
}
