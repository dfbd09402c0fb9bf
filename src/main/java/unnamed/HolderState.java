/*
 * Mutable holder of one StateEntry, read and replaced through its public field.
 */
package unnamed;

public final class HolderState {
    public StateEntry state;
}
