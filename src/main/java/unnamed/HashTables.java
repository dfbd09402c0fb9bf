/*
 * Static sizing helpers for the tables: capacityFor then normalize turn an element count into a
 * slot count of the form 2^n - 1. For example, 20 elements give 22, which normalizes to 31.
 */
package unnamed;

/**
 * Sizing of the open-addressing hash tables that keep one metadata byte per slot, eight to a
 * long word. A slot byte 0x80 is empty, 0xFF the end-of-table sentinel.
 */
public final class HashTables {

    /**
     * Metadata of a table with no slots: the sentinel byte first, every other byte empty, and a
     * second word of all ones so a group read past the end stays inside the array.
     */
    public static final long[] EMPTY_METADATA = {0x80808080808080FFL, -1L};

    private HashTables() {
    }

    /**
     * The slot count to ask for so that capacity elements fit under the 7/8 load factor:
     * capacityFor(7) is 8, capacityFor(14) is 15, capacityFor(0) is 0.
     */
    public static int capacityFor(int capacity) {
        // 7 is a special case: the formula would give 7 + 6 / 7 = 7 slots, a completely full
        // table.
        if (capacity == 7) {
            return 8;
        }
        // Integer division adds one slot per seven elements; capacity 0 gives 0 + (-1) / 7 = 0,
        // because division truncates toward zero.
        return capacity + (capacity - 1) / 7;
    }

    /** The slot count rounded up to the next 2^n - 1 (0 stays 0): normalize(9) is 15. */
    public static int normalize(int capacity) {
        // -1 >>> k keeps the low 32 - k bits set, where k is the leading zero count; for 22, k is
        // 27, giving 31.
        return capacity > 0 ? -1 >>> Integer.numberOfLeadingZeros(capacity) : 0;
    }
}
