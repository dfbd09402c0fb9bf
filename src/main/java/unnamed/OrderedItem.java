/*
 * Holds one solver variable's mutable bookkeeping so the same object can be recycled between
 * layout passes through reset.
 */
package unnamed;

import java.util.Arrays;

/**
 * A variable of the layout constraint solver (an anchor's position): its order (the id that
 * sorts variables, -1 until assigned), its type and its strength in each of the nine strength
 * levels (values). reset makes it reusable for the next layout pass.
 */
public final class OrderedItem {
    public int order = -1;
    public int type;
    /**
     * One slot per strength level; the final array is only cleared, never replaced.
     */
    public final float[] values = new float[9];

    public OrderedItem(int type) {
        this.type = type;
    }

    /** Back to an unassigned variable with no strengths. */
    public final void reset() {
        this.order = -1;
        // type is left as it was; only order and the strengths are cleared.
        Arrays.fill(this.values, 0.0f);
    }

    @Override
    public final String toString() {
        return String.valueOf(this.order);
    }
}
