/*
 * Subclasses decide when a segment counts as removed and how it unlinks; id is final and fixed at
 * construction.
 */
package unnamed;

/**
 * A segment of a segmented lock-free queue (kotlinx's Segment): its id, one past its
 * predecessor's, and whether all its cells are cleaned so it is removed from the chain.
 */
public abstract class SegmentBase extends ChainNode {
    public final long id;

    protected SegmentBase(long id) {
        this.id = id;
    }

    /** True once every cell of the segment is cleaned. */
    public abstract boolean isRemoved();

    /** Unlinks this removed segment from the chain. */
    public abstract void remove();
}
