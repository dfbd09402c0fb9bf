/*
 * Adds nothing to ge0: its constructor passes both arguments straight through.
 */
package unnamed;

public final class DataStoreWrapper extends ge0 {
    public DataStoreWrapper(k4 source, rv delegate) {
        super(source, delegate);
    }
}
