/*
 * Mapper that renders any item as its string.
 */
package unnamed;

/**
 * Turns an item into its line of a joined list; kind 28 shows an About entry's item as its text.
 */
public final class LineFormatter implements Mapper {
    /**
     * Stored but never read by invoke.
     */
    public final byte kind;

    public LineFormatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        // String.valueOf turns a null item into the text "null".
        return String.valueOf(item);
    }
}
