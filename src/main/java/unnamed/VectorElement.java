/*
 * Base data of every parsed element, where specifiedStyle layers the element's own properties over
 * the sheet's.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of a parsed SVG document: its tag, id and classes, the presentation properties it
 * sets itself (style, from its attributes and its style attribute, then the style sheet's rules
 * (sheetStyle) under them), its transform, and its parent.
 */
public abstract class VectorElement {
    public String tag;
    public String id;
    /**
     * Starts empty and non-null, as style starts as a fresh PaintStyle.
     */
    public List<String> classes = new ArrayList<>();
    public VectorContainer parent;
    public PaintStyle style = new PaintStyle();
    /** Properties from the document's style sheet; the element's own ones win over them. */
    public PaintStyle sheetStyle;
    public Matrix transform;
    /** xml:space preserve on this element, or null when not given. */
    public Boolean preserveSpace;

    /** The properties this element sets: the style sheet's, then its own on top. */
    public PaintStyle specifiedStyle() {
        // Without a sheet the element's own style object is returned, so changing the result
        // changes the element.
        if (sheetStyle == null) {
            return style;
        }
        // With a sheet, a new combined object is built on each call, and the merge runs on the
        // result of copy rather than on sheetStyle.
        PaintStyle combined = sheetStyle.copy();
        combined.merge(style);
        return combined;
    }
}
