package unnamed;

/**
 * How one kind of inline emphasis delimiter ('*', '_') is matched in marked-up text: which
 * characters open and close it, the shortest run that counts, how many delimiter characters a
 * matching opener/closer pair uses, and how the text between them is wrapped.
 */
public interface MarkRule {

    /** The character that opens the emphasis. */
    char symbol();

    /** The character that closes it. */
    char closingSymbol();

    /** The shortest delimiter run this rule accepts. */
    int width();

    /**
     * How many delimiter characters the opener and the closer use up together: 0 when they may
     * not pair, 1 for emphasis, 2 for strong emphasis.
     */
    int match(MarkMatchState opener, MarkMatchState closer);

    /**
     * Wraps the nodes after opener, up to closer, in a new emphasis node of matchCount
     * delimiters and puts it right after opener.
     */
    void apply(MarkNodeList opener, MarkNodeList closer, int matchCount);
}
