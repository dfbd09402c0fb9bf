/*
 * Three fold steps over context entries: one counts ContextElements, one installs each into a
 * ThreadState, one finds the first; each skips entries of other types.
 */
package unnamed;

/**
 * The folds over a coroutine context that Equality's thread-context code runs
 * (PersistentTree.fold).
 */
public final class Markers {

    /** (count, entry): the number of ContextElements, count starting as an Integer. */
    public static final Function2 COUNT_ELEMENTS = new Function2() {
        @Override
        public Object invoke(Object count, Object entry) {
            if (!(entry instanceof ContextElement)) {
                return count;
            }
            // Other entries pass count through unchanged, so folding over two ContextElements and
            // one other entry from 0 gives 2.
            int n = count instanceof Integer ? (Integer) count : 1;
            return n + 1;
        }
    };

    /** (state, entry): installs each ContextElement and records it in the ThreadState. */
    public static final Function2 UPDATE_STATE = new Function2() {
        @Override
        public Object invoke(Object state, Object entry) {
            if (entry instanceof ContextElement) {
                ThreadState threadState = (ThreadState) state;
                ContextElement element = (ContextElement) entry;
                // The value updateThreadContext returns is stored beside its element, and the same
                // state object is returned so the fold keeps writing into it.
                threadState.append(element, element.updateThreadContext(threadState.context));
            }
            return state;
        }
    };

    /** (found, entry): the first ContextElement of the context, or null. */
    public static final Function2 RESTORE_STATE = new Function2() {
        @Override
        public Object invoke(Object found, Object entry) {
            // Once found is non-null it is passed along unchanged, so the earliest ContextElement
            // in fold order wins.
            if (found != null) {
                return found;
            }
            return entry instanceof ContextElement ? entry : null;
        }
    };

    private Markers() {
    }
}
