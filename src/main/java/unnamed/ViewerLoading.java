/*
 * A stateless singleton: the private constructor leaves INSTANCE as the only value, so the
 * identity-based equals inherited from Object is enough to test for it.
 */
package unnamed;

/**
 * The state of a song sheet screen before its sheet is loaded (LyricsViewModel's first state):
 * nothing to show yet, so the screen is left as it is.
 */
public final class ViewerLoading implements ViewerState {
    public static final ViewerLoading INSTANCE = new ViewerLoading();

    private ViewerLoading() {
    }

    @Override
    public String toString() {
        return "Loading";
    }
}
