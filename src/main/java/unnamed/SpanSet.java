package unnamed;

/**
 * A pair of related values, or (made from a number) a holder whose fields its user sets. For the
 * song sheet it is the text with the ranges of its markup spans (IntRange2 each, start to end),
 * which the annotation renderer places strokes against; a font file makes one of the typeface
 * and its metadata table.
 */
public final class SpanSet {
    public final int kind;
    public final Object first;
    public final Object second;

    public SpanSet(int kind) {
        this.kind = kind;
        this.first = null;
        this.second = null;
    }

    public SpanSet(Object first, Object second) {
        this.kind = -1;
        this.first = first;
        this.second = second;
    }
}
