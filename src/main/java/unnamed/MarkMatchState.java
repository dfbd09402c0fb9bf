package unnamed;

/**
 * One run of delimiter characters as the inline parser sees it while pairing openers with
 * closers.
 */
public final class MarkMatchState {
    /** The run may close an emphasis. */
    public boolean hasChildren;
    /** The run may open an emphasis. */
    public boolean terminal;
    /** Delimiter characters still unused in the run. */
    public int startIndex;
    /** Length of the run as it stood in the text, before any were used. */
    public int endIndex;
}
