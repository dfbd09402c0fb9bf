/*
 * Stateless FilesState singleton with a private constructor, so INSTANCE is the only value and
 * identity serves as equality.
 */
package unnamed;

/** The library state when no library folder has been chosen yet (see FilesState). */
public final class NoFolderState implements FilesState {
    public static final NoFolderState INSTANCE = new NoFolderState();

    private NoFolderState() {
    }

    @Override
    public final String toString() {
        return "NoFolder";
    }
}
