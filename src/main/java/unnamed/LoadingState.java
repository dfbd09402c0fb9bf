/*
 * A single shared instance with a private constructor, so callers test for it by identity or
 * instanceof.
 */
package unnamed;

/**
 * The data behind a screen is being loaded; nothing to show yet.
 */
public final class LoadingState implements PickerState, FilesState {
    public static final LoadingState INSTANCE = new LoadingState();

    private LoadingState() {
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
