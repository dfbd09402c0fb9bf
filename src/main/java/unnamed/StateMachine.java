/*
 * Defines a table-driven state machine whose behavior comes from the tables, count, states and
 * label given to the constructor, which passes them unchanged to AbstractStateMachine. The class
 * also builds three static tables once at class load: charClasses with 32 entries, transitions
 * with five, and initialStates with six zeros.
 */
package unnamed;

public final class StateMachine extends AbstractStateMachine {
    public static final int[] charClasses;
    public static final int[] transitions;
    public static final int[] initialStates;

    static {
        // Each entry combines eight values into one int through HolderRef.packIds, which gives 32
        // entries of eight values each.
        charClasses = new int[]{HolderRef.packIds(2, 0, 0, 0, 0, 0, 0, 0), HolderRef.packIds(0, 0, 0, 0, 0, 0, 0, 0),
                HolderRef.packIds(0, 0, 0, 0, 0, 0, 0, 0), HolderRef.packIds(0, 0, 0, 1, 0, 0, 0, 0), HolderRef.packIds(0, 0, 0, 0, 3, 0, 0, 0),
                HolderRef.packIds(0, 4, 0, 0, 0, 0, 0, 0), HolderRef.packIds(0, 0, 0, 0, 0, 0, 0, 0), HolderRef.packIds(0, 0, 0, 0, 0, 0, 0, 0),
                HolderRef.packIds(0, 0, 0, 5, 0, 0, 0, 0), HolderRef.packIds(0, 0, 0, 0, 0, 0, 0, 0), HolderRef.packIds(0, 0, 0, 0, 0, 0, 0, 0),
                HolderRef.packIds(0, 0, 0, 0, 0, 0, 0, 0), HolderRef.packIds(0, 0, 0, 0, 0, 0, 0, 0), HolderRef.packIds(0, 0, 0, 0, 0, 0, 0, 0),
                HolderRef.packIds(0, 0, 0, 0, 0, 0, 0, 0), HolderRef.packIds(0, 0, 0, 0, 0, 0, 0, 0), HolderRef.packIds(2, 2, 2, 2, 2, 2, 2, 2),
                HolderRef.packIds(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.packIds(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.packIds(2, 2, 2, 2, 2, 2, 2, 2),
                HolderRef.packIds(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.packIds(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.packIds(2, 2, 2, 2, 2, 2, 2, 2),
                HolderRef.packIds(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.packIds(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.packIds(2, 2, 2, 2, 2, 2, 2, 2),
                HolderRef.packIds(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.packIds(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.packIds(2, 2, 2, 2, 2, 2, 2, 2),
                HolderRef.packIds(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.packIds(2, 2, 2, 2, 2, 2, 2, 2), HolderRef.packIds(2, 2, 2, 2, 2, 2, 2, 2)};
        // Uses the same packing: five entries, each built from eight values.
        transitions = new int[]{HolderRef.packIds(0, 3, 1, 0, 0, 0, 1, 1), HolderRef.packIds(1, 1, 1, 1, 2, 2, 2, 2),
                HolderRef.packIds(2, 2, 1, 1, 1, 4, 1, 1), HolderRef.packIds(1, 1, 1, 1, 5, 1, 1, 1), HolderRef.packIds(1, 1, 1, 2, 0, 0, 0, 0)};
        // Six entries, all zero.
        initialStates = new int[]{0, 0, 0, 0, 0, 0};
    }

    /**
     * The arguments go to the superclass in the same order; none are checked here.
     */
    public StateMachine(HolderRef classTable, int count, HolderRef transitionTable, int[] states, String label) {
        super(classTable, count, transitionTable, states, label);
    }
}
