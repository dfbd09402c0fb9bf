package unnamed;

/** Marks the row of chord diagram labels inserted into a song sheet's text. */
public final class MarkupSpan {
}
