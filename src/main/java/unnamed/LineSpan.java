package unnamed;

/** Marks a lyrics line that has chords over it, so the layout leaves room above it for them. */
public final class LineSpan {
}
