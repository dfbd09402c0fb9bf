/*
 * Extends StateMachineModel only by forwarding its constructor arguments, and holds three static
 * tables. There are 32 column pattern rows and 2 lookup rows, each built by HolderRef.pack from
 * eight values between 0 and 3, plus a four-entry charLengths array.
 */
package unnamed;

public final class PatternTable extends StateMachineModel {
    /**
     * Each row packs eight values into one int, so a row's eight entries share one array slot.
     */
    public static final int[] columnPatterns = {HolderRef.pack(1, 1, 1, 1, 1, 1, 1, 1), HolderRef.pack(1, 1, 1, 1, 1, 1, 0, 0),
            HolderRef.pack(1, 1, 1, 1, 1, 1, 1, 1), HolderRef.pack(1, 1, 1, 0, 1, 1, 1, 1), HolderRef.pack(1, 1, 1, 1, 1, 1, 1, 1),
            HolderRef.pack(1, 1, 1, 1, 1, 1, 1, 1), HolderRef.pack(1, 1, 1, 1, 1, 1, 1, 1), HolderRef.pack(1, 1, 1, 1, 1, 1, 1, 1),
            HolderRef.pack(1, 1, 1, 1, 1, 1, 1, 1), HolderRef.pack(1, 1, 1, 1, 1, 1, 1, 1), HolderRef.pack(1, 1, 1, 1, 1, 1, 1, 1),
            HolderRef.pack(1, 1, 1, 1, 1, 1, 1, 1), HolderRef.pack(1, 1, 1, 1, 1, 1, 1, 1), HolderRef.pack(1, 1, 1, 1, 1, 1, 1, 1),
            HolderRef.pack(1, 1, 1, 1, 1, 1, 1, 1), HolderRef.pack(1, 1, 1, 1, 1, 1, 1, 1), HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0),
            HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0), HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0), HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0),
            HolderRef.pack(0, 2, 2, 2, 2, 2, 2, 2), HolderRef.pack(2, 2, 2, 2, 2, 3, 3, 3), HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2),
            HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.pack(2, 3, 2, 2, 2, 2, 2, 2),
            HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2),
            HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 0)};
    public static final int[] lookup = {HolderRef.pack(1, 0, 3, 1, 1, 1, 1, 1), HolderRef.pack(2, 2, 2, 2, 1, 1, 0, 0)};
    /**
     * Indexed by a value from 0 to 3: indexes 1 and 2 map to themselves, and 0 and 3 map to zero.
     */
    public static final int[] charLengths = {0, 1, 2, 0};

    /**
     * All arguments go unchanged to StateMachineModel.
     */
    public PatternTable(HolderRef holderRef, int i2, HolderRef holderRef2, int[] iArr, String str) {
        super(holderRef, i2, holderRef2, iArr, str);
    }
}
