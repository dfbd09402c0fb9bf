package unnamed;

/**
 * The state of a song sheet screen before its sheet is loaded (LyricsViewModel's first state):
 * nothing to show yet, so the screen is left as it is.
 */
public final class DefaultState2 implements ViewerState {
    public static final DefaultState2 INSTANCE = new DefaultState2();

    private DefaultState2() {
    }

    @Override
    public String toString() {
        return "Loading";
    }
}
