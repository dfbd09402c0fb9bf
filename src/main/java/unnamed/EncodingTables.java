/*
 * Table-driven model subclass that only forwards its constructor arguments to StateTableModel and
 * carries three constant lookup tables.
 */
package unnamed;

public final class EncodingTables extends StateTableModel {
    public EncodingTables(HolderRef aRawRef, int aNamespace, HolderRef aClosureRef, int[] aState, String aDebugName) {
        super(aRawRef, aNamespace, aClosureRef, aState, aDebugName);
    }

    /**
     * 32 ints, each packing eight small values through HolderRef.pack, so the table holds 256
     * entries, all between 0 and 5.
     */
    public static final int[] tableA = new int[] {
            HolderRef.pack(4, 4, 4, 4, 4, 4, 4, 4),
            HolderRef.pack(4, 4, 4, 4, 4, 4, 5, 5),
            HolderRef.pack(4, 4, 4, 4, 4, 4, 4, 4),
            HolderRef.pack(4, 4, 4, 5, 4, 4, 4, 4),
            HolderRef.pack(4, 4, 4, 4, 4, 4, 4, 4),
            HolderRef.pack(4, 4, 4, 4, 4, 4, 4, 4),
            HolderRef.pack(4, 4, 4, 4, 4, 4, 4, 4),
            HolderRef.pack(4, 4, 4, 4, 4, 4, 4, 4),
            HolderRef.pack(4, 4, 4, 4, 4, 4, 4, 4),
            HolderRef.pack(4, 4, 4, 4, 4, 4, 4, 4),
            HolderRef.pack(4, 4, 4, 4, 4, 4, 4, 4),
            HolderRef.pack(4, 4, 4, 4, 4, 4, 4, 4),
            HolderRef.pack(4, 4, 4, 4, 4, 4, 4, 4),
            HolderRef.pack(4, 4, 4, 4, 4, 4, 4, 4),
            HolderRef.pack(4, 4, 4, 4, 4, 4, 4, 4),
            HolderRef.pack(4, 4, 4, 4, 4, 4, 4, 4),
            HolderRef.pack(5, 5, 5, 5, 5, 5, 5, 5),
            HolderRef.pack(5, 5, 5, 5, 5, 5, 1, 3),
            HolderRef.pack(5, 5, 5, 5, 5, 5, 5, 5),
            HolderRef.pack(5, 5, 5, 5, 5, 5, 5, 5),
            HolderRef.pack(5, 2, 2, 2, 2, 2, 2, 2),
            HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2),
            HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2),
            HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2),
            HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2),
            HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2),
            HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2),
            HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2),
            HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0),
            HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0),
            HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0),
            HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 5)
    };

    /**
     * Five packed ints, 40 entries in all, with values from 0 to 5.
     */
    public static final int[] tableB = new int[] {
            HolderRef.pack(3, 4, 3, 5, 0, 1, 1, 1),
            HolderRef.pack(1, 1, 1, 1, 2, 2, 2, 2),
            HolderRef.pack(2, 2, 0, 1, 0, 1, 1, 1),
            HolderRef.pack(1, 1, 0, 1, 1, 1, 3, 1),
            HolderRef.pack(3, 1, 1, 1, 0, 0, 0, 0),
    };

    /**
     * Six plain, unpacked values from 0 to 3.
     */
    public static final int[] tableC = new int[] {
            2, 2, 2, 3, 1, 0
    };
}
