/*
 * Multi-purpose holder: the two-argument constructor makes a fixed pair with kind -1, while the
 * numbered constructor leaves first and second null and lets callers fill the public view, font or
 * surface fields that their kind uses. visit walks a markup node's children, and each child calls
 * back into this visitor through accept.
 */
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
    /** As a font set (kind 0, TextFonts.fonts): the typeface of each style. */
    public android.graphics.Typeface regular;
    public android.graphics.Typeface bold;
    public android.graphics.Typeface italic;
    public android.graphics.Typeface boldItalic;
    /** Kind 0, the views of the work details dialog: the scroll container, the volume count, the linked-works note, the progress bar. */
    public Object container;
    public Object countView;
    public Object hintView;
    public Object progressBar;
    /** As the details dialog's binding: the text saying why a save did not go through. */
    public Object statusText;
    /** A frame target of the ink surface (QueueEntry.buildFrame): its layer (a SurfaceBuilder of kind 0), buffer renderer and render nodes. */
    public Object surface;
    public Object bufferPool;
    public Object frontNode;
    public Object offscreenNode;
    /** Kind 0, the binding of the set-list item edit dialog: its scroll container, the date chips, the title field's layout and the tag chips. */
    public Object scrollView;
    public Object chipGroup;
    public Object inputLayout;
    public Object tagChipGroup;

    /**
     * first and second stay null here; only the mutable fields carry data for such a holder.
     */
    public SpanSet(int kind) {
        this.kind = kind;
        this.first = null;
        this.second = null;
    }

    public SpanSet(Object first, Object second) {
        // -1 marks a holder built from two values rather than from a number.
        this.kind = -1;
        this.first = first;
        this.second = second;
    }

    /**
     * As the visitor of a tree of inline markup (MarkNode.accept): visits the children of node in
     * order; a child may move itself while visited, so the next one is read first.
     */
    public void visit(MarkNode node) {
        MarkNode child = node.first;
        while (child != null) {
            // If child unlinks or moves itself in accept, reading child.next afterwards would
            // follow its new siblings; taking it first keeps the walk on the original list.
            MarkNode next = child.next;
            child.accept(this);
            child = next;
        }
    }
}
