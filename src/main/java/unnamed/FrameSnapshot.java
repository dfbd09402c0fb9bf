/*
 * Immutable triple built on BufferPair. previous and spans go to the superclass and are also kept
 * here as typed fields.
 */
package unnamed;

/**
 * The ink surface's pair of frame targets as the surface renderer hands it over: previous the
 * target shown before, spans the inactive one strokes are handed off from, ready whether that
 * inactive target may be handed off again. Held in the frame source's current reference.
 */
public final class FrameSnapshot extends BufferPair {
    public final SpanSet previous;
    public final SpanSet spans;
    /**
     * Fixed at construction; changing it takes a new snapshot.
     */
    public final boolean ready;

    public FrameSnapshot(SpanSet previous, SpanSet spans, boolean ready) {
        super(previous, spans);
        this.previous = previous;
        this.spans = spans;
        this.ready = ready;
    }
}
