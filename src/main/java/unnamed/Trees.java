package unnamed;

import java.io.Serializable;

/**
 * An empty context that holds no elements.
 */
public final class Trees implements PersistentTree, Serializable {

    /**
     * Returns the given context.
     */
    @Override
    public final PersistentTree plus(PersistentTree context) {
        return context;
    }

    /** Returns `null` for any [key]. */
    @Override
    public final PersistentEntry get(final Key key) {
        return null;
    }

    /**
     * Does nothing, returns the initial value.
     */
    @Override
    public final Object fold(Object initial, Function2 operation) {
        return initial;
    }

    /**
     * Returns `this`.
     */
    @Override
    public final PersistentTree minusKey(Key key) {
        return this;
    }

    /**
     * Every instance hashes to 0. Because equals is inherited, only the same instance compares
     * equal.
     */
    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    /**
     * Shared instance. Since plus returns its argument, combining this with any tree yields that
     * tree.
     */
    public static final Trees INSTANCE = new Trees();
}
