package unnamed;

/**
 * An immutable set of entries indexed by Key (a coroutine context). Trees.INSTANCE is the empty
 * tree, a single PersistentEntry is a tree of itself, and MapNode chains several entries.
 */
public interface PersistentTree {

    /** The entry stored under key, or null when there is none. */
    PersistentEntry get(Key key);

    /**
     * Folds the entries from the outermost to the innermost into initial; operation receives the
     * accumulated value and one entry.
     */
    Object fold(Object initial, Function2 operation);

    /** This tree with the entries of context added; an entry of context replaces one of this tree under the same key. */
    PersistentTree plus(PersistentTree context);

    /** This tree without the entry under key (this same tree when it holds none). */
    PersistentTree minusKey(Key key);
}
