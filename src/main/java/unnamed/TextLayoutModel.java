/*
 * Holds the last laid-out song sheet's layout and markup spans, which the annotation renderer
 * reads.
 */
package unnamed;

/**
 * The song sheet as last laid out: the layout with its text size and labelled spans, and the
 * markup ranges of the text, handed to the annotation renderer.
 */
public final class TextLayoutModel {
    public LayoutInfo layoutInfo;
    public SpanSet spanSet;
}
