/*
 * Immutable value type holding one staff id.
 */
package unnamed;

import java.util.Objects;

/**
 * Where in the notation the last fitted stroke ended: the staff its last point lies on. The next
 * stroke on the same page is fitted to that staff where it is in doubt, so that the strokes of
 * one mark stay together. Value class.
 */
public final class Notation {
    /**
     * May be null; equals and hashCode go through Objects, which treats two nulls as equal.
     */
    public final String staffId;

    public Notation(String staffId) {
        this.staffId = staffId;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by staffId alone, so two Notations naming the same staff are equal.
        return other instanceof Notation && Objects.equals(staffId, ((Notation) other).staffId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(staffId);
    }

    @Override
    public String toString() {
        return "Notation(staffId=" + staffId + ")";
    }
}
