/*
 * Adds nothing to SegmentBase; it only marks the starting type and passes id on.
 */
package unnamed;

/** The segment a segment chain search starts from (SharedHelpers.findSegment). */
public abstract class SegmentList extends SegmentBase {
    protected SegmentList(long id) {
        super(id);
    }
}
