/*
 * Pairs two frame targets in final fields, so changing which target is drawn into means building a
 * new pair.
 */
package unnamed;

/**
 * The two frame targets of the ink surface (SpanSets made by QueueEntry.buildFrame): first is drawn
 * into, second is the other one shown in turn.
 */
public class BufferPair {
    public final SpanSet first;
    public final SpanSet second;

    public BufferPair(SpanSet first, SpanSet second) {
        this.first = first;
        this.second = second;
    }
}
