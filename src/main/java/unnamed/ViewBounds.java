/*
 * Holds one bounds test of a child against its parent, as flags and four positions, and evaluates
 * it in matches.
 */
package unnamed;

/**
 * A bounds test of a child view against its parent, as RecyclerView's layout managers use to find
 * visible children. Each of the four comparisons (child start or end against parent start or end)
 * has a 4-bit slot in flags: bit 1 allows greater, bit 2 equal, bit 4 less. The test passes when
 * every comparison that has any bit set comes out as one its bits allow.
 */
public final class ViewBounds {
    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    /** 1 when x is greater than y, 2 when equal, 4 when less. */
    private static int compare(int x, int y) {
        if (x > y) {
            return 1;
        }
        return x == y ? 2 : 4;
    }

    private boolean slotAllows(int shift, int result) {
        // Only the low 3 bits of each slot are read, and an empty slot places no demand. With
        // flags 0x6003, slot 0 is 3 (start greater or equal) and slot 12 is 6 (end less or equal),
        // so a child spanning 10 to 50 in a parent spanning 0 to 100 passes.
        int slot = (this.flags >> shift) & 7;
        return slot == 0 || (slot & result) != 0;
    }

    public final boolean matches() {
        return slotAllows(0, compare(this.childStart, this.parentStart))
                && slotAllows(4, compare(this.childStart, this.parentEnd))
                && slotAllows(8, compare(this.childEnd, this.parentStart))
                && slotAllows(12, compare(this.childEnd, this.parentEnd));
    }
}
