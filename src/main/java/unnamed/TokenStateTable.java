/*
 * Supplies fixed lookup tables for a StateMachineModel. The three static arrays are built once at
 * class load and, being static, are shared by every instance. The constructor only forwards its
 * five arguments to the superclass and does not pass these tables itself.
 */
package unnamed;

public final class TokenStateTable extends StateMachineModel {
    /**
     * Holds 32 entries, each produced by PageResult.y from eight values, for 256 values in all,
     * ranging from 0 to 15.
     */
    public static final int[] classTable = {PageResult.y(1, 1, 1, 1, 1, 1, 1, 1), PageResult.y(1, 1, 1, 1, 1, 1, 0, 0),
            PageResult.y(1, 1, 1, 1, 1, 1, 1, 1), PageResult.y(1, 1, 1, 0, 1, 1, 1, 1), PageResult.y(1, 1, 1, 1, 1, 1, 1, 1),
            PageResult.y(1, 1, 1, 1, 1, 1, 1, 1), PageResult.y(1, 1, 1, 1, 1, 1, 1, 1), PageResult.y(1, 1, 1, 1, 1, 1, 1, 1),
            PageResult.y(1, 1, 1, 1, 1, 1, 1, 1), PageResult.y(1, 1, 1, 1, 1, 1, 1, 1), PageResult.y(1, 1, 1, 1, 1, 1, 1, 1),
            PageResult.y(1, 1, 1, 1, 1, 1, 1, 1), PageResult.y(1, 1, 1, 1, 1, 1, 1, 1), PageResult.y(1, 1, 1, 1, 1, 1, 1, 1),
            PageResult.y(1, 1, 1, 1, 1, 1, 1, 1), PageResult.y(1, 1, 1, 1, 1, 1, 1, 1), PageResult.y(2, 2, 2, 2, 3, 3, 3, 3),
            PageResult.y(4, 4, 4, 4, 4, 4, 4, 4), PageResult.y(4, 4, 4, 4, 4, 4, 4, 4), PageResult.y(4, 4, 4, 4, 4, 4, 4, 4),
            PageResult.y(5, 5, 5, 5, 5, 5, 5, 5), PageResult.y(5, 5, 5, 5, 5, 5, 5, 5), PageResult.y(5, 5, 5, 5, 5, 5, 5, 5),
            PageResult.y(5, 5, 5, 5, 5, 5, 5, 5), PageResult.y(0, 0, 6, 6, 6, 6, 6, 6), PageResult.y(6, 6, 6, 6, 6, 6, 6, 6),
            PageResult.y(6, 6, 6, 6, 6, 6, 6, 6), PageResult.y(6, 6, 6, 6, 6, 6, 6, 6), PageResult.y(7, 8, 8, 8, 8, 8, 8, 8),
            PageResult.y(8, 8, 8, 8, 8, 9, 8, 8), PageResult.y(10, 11, 11, 11, 11, 11, 11, 11), PageResult.y(12, 13, 13, 13, 14, 15, 0, 0)};
    /**
     * Holds 26 entries built the same way, for 208 values in all, ranging from 0 to 12.
     */
    public static final int[] stateTable = {PageResult.y(1, 0, 1, 1, 1, 1, 12, 10), PageResult.y(9, 11, 8, 7, 6, 5, 4, 3),
            PageResult.y(1, 1, 1, 1, 1, 1, 1, 1), PageResult.y(1, 1, 1, 1, 1, 1, 1, 1), PageResult.y(2, 2, 2, 2, 2, 2, 2, 2),
            PageResult.y(2, 2, 2, 2, 2, 2, 2, 2), PageResult.y(1, 1, 5, 5, 5, 5, 1, 1), PageResult.y(1, 1, 1, 1, 1, 1, 1, 1),
            PageResult.y(1, 1, 1, 5, 5, 5, 1, 1), PageResult.y(1, 1, 1, 1, 1, 1, 1, 1), PageResult.y(1, 1, 7, 7, 7, 7, 1, 1),
            PageResult.y(1, 1, 1, 1, 1, 1, 1, 1), PageResult.y(1, 1, 1, 1, 7, 7, 1, 1), PageResult.y(1, 1, 1, 1, 1, 1, 1, 1),
            PageResult.y(1, 1, 9, 9, 9, 9, 1, 1), PageResult.y(1, 1, 1, 1, 1, 1, 1, 1), PageResult.y(1, 1, 1, 1, 9, 9, 1, 1),
            PageResult.y(1, 1, 1, 1, 1, 1, 1, 1), PageResult.y(1, 1, 12, 12, 12, 12, 1, 1), PageResult.y(1, 1, 1, 1, 1, 1, 1, 1),
            PageResult.y(1, 1, 1, 1, 1, 12, 1, 1), PageResult.y(1, 1, 1, 1, 1, 1, 1, 1), PageResult.y(1, 1, 12, 12, 12, 1, 1, 1),
            PageResult.y(1, 1, 1, 1, 1, 1, 1, 1), PageResult.y(1, 1, 0, 0, 0, 0, 1, 1), PageResult.y(1, 1, 1, 1, 1, 1, 1, 1)};
    /**
     * Sixteen plain ints, not built through PageResult.y.
     */
    public static final int[] charLenTable = {0, 1, 0, 0, 0, 0, 2, 3, 3, 3, 4, 4, 5, 5, 6, 6};

    /**
     * All arguments reach StateMachineModel unchanged; nothing here reads them back or checks
     * them.
     */
    public TokenStateTable(PageResult pageResult, int i, PageResult pageResult2, int[] iArr, String str) {
        super(pageResult, i, pageResult2, iArr, str);
    }
}
