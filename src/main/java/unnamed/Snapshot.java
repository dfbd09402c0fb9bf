/*
 * Immutable pairing of a pending frame with its span set.
 */
package unnamed;

/** A frame waiting to be shown: the span set (with its surface layer) it was rendered for. */
public final class Snapshot {
    public final SpanSet spans;

    public Snapshot(SpanSet spans) {
        this.spans = spans;
    }
}
