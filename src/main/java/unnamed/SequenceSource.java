/*
 * With first = A and A.next = B, mapSequence(A, false) gives B and mapSequence(A, true) gives A. A
 * null first gives null either way.
 */
package unnamed;

/** Holds the first item of a chain of SequenceItems (SharedHelpers.findLastElement). */
public class SequenceSource {
    public SequenceItem source;

    /** The item the walk starts at: first itself when includeFirst, else the item after it. */
    public SequenceItem mapSequence(SequenceItem first, boolean includeFirst) {
        if (includeFirst || first == null) {
            return first;
        }
        return first.next;
    }
}
