/*
 * Holds three static int tables, built once when the class loads, and hands its constructor
 * arguments unchanged to StateMachineModel.
 */
package unnamed;

public final class StateTableTokenizer extends StateMachineModel {
    /**
     * Thirty-two entries, each the result of HolderRef.pack on eight values; only four of the
     * first sixteen hold any nonzero value, and every entry in the second half passes 2 in all
     * eight places.
     */
    public static final int[] STATE_TABLE_A = {
            HolderRef.pack(2, 0, 0, 0, 0, 0, 0, 0), HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0),
            HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0), HolderRef.pack(0, 0, 0, 1, 0, 0, 0, 0),
            HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0), HolderRef.pack(0, 3, 0, 0, 0, 0, 0, 0),
            HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0), HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0),
            HolderRef.pack(0, 0, 0, 4, 0, 0, 0, 0), HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0),
            HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0), HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0),
            HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0), HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0),
            HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0), HolderRef.pack(0, 0, 0, 0, 0, 0, 0, 0),
            HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2),
            HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2),
            HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2),
            HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2),
            HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2),
            HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2),
            HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2),
            HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.pack(2, 2, 2, 2, 2, 2, 2, 2)
    };
    /**
     * Eight entries built the same way with HolderRef.pack, computed once at class initialization.
     */
    public static final int[] STATE_TABLE_B = {
            HolderRef.pack(0, 3, 1, 0, 0, 0, 0, 0), HolderRef.pack(0, 1, 1, 1, 1, 1, 1, 1),
            HolderRef.pack(1, 1, 2, 2, 2, 2, 2, 2), HolderRef.pack(2, 2, 2, 1, 1, 1, 4, 1),
            HolderRef.pack(1, 1, 1, 2, 1, 1, 1, 1), HolderRef.pack(5, 6, 1, 1, 1, 1, 1, 1),
            HolderRef.pack(1, 1, 1, 2, 1, 1, 1, 1), HolderRef.pack(1, 1, 1, 1, 1, 2, 1, 0)
    };
    /**
     * Nine zero entries in one shared array.
     */
    public static final int[] ZEROS = {0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Takes two factory references, a state number, a state array and a state string, and forwards
     * them without checks of its own.
     */
    public StateTableTokenizer(HolderRef mNextFactory, int mNextStateNumber, HolderRef mPrevFactory, int[] mPrevStates, String mPrevState) {
        super(mNextFactory, mNextStateNumber, mPrevFactory, mPrevStates, mPrevState);
    }
}
