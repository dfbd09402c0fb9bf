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

    /** Grows the box so that it holds the point (x, y); the first point makes a zero-size box. */
    public BoxAccumulator add(float x, float y) {
        if (this.box == null) {
            this.box = new MutableBox();
            this.box.xMin = x;
            this.box.xMax = x;
            this.box.yMin = y;
            this.box.yMax = y;
        } else {
            this.box.xMin = Math.min(this.box.xMin, x);
            this.box.xMax = Math.max(this.box.xMax, x);
            this.box.yMin = Math.min(this.box.yMin, y);
            this.box.yMax = Math.max(this.box.yMax, y);
        }
        return this;
    }

    /** Empties the accumulator, so that c() is null again. */
    public BoxAccumulator reset() {
        this.box = null;
        return this;
    }
}
