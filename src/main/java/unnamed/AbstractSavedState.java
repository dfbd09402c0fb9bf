/*
 * Adds no members to ParcelableState; it only provides a distinct abstract type for saved states.
 */
package unnamed;

/**
 * A ParcelableState seen as a saved state of its own kind; KindedCreator hands back
 * ParcelableState.EMPTY_STATE under this type when it reads a state written without a super state.
 */
public abstract class AbstractSavedState extends ParcelableState {
    public AbstractSavedState() {
    }
}
