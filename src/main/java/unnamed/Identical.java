/*
 * Probe result that carries the list of existing items found to be identical. Equality, hash and
 * text derive only from that list, so two results compare by list content.
 */
package unnamed;

import java.util.ArrayList;

public final class Identical implements ProbeResult {
    public ArrayList existing;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Identical)) {
            return false;
        }
        Identical identical = (Identical) obj;
        return this.existing.equals(identical.existing);
    }

    @Override
    public final int hashCode() {
        return this.existing.hashCode();
    }

    @Override
    public final String toString() {
        return "Identical(existing=" + this.existing + ")";
    }
}
