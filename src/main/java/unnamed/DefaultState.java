/*
 * The empty saved state used where there is no super state.
 */
package unnamed;

/**
 * The one empty state (ParcelableState.EMPTY_STATE): it stands for "no super state", has no fields
 * of its own and is written as a null super state.
 */
public final class DefaultState extends AbstractSavedState {
    public DefaultState() {
    }
}
