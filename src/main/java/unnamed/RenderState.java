/*
 * Offers two constructors. The default one starts from PaintStyle defaults with anti-aliased,
 * text-friendly fill and stroke paints and no viewport. The copy constructor builds new Paint
 * objects from the parent's, so setting a child's paint leaves the parent's paints untouched.
 */
package unnamed;

import android.graphics.Paint;

/**
 * The drawing state of the SVG renderer at one element: the resolved properties and the paints
 * made from them, the current viewport and whether text keeps its white space (xml:space
 * preserve). The renderer pushes a copy for each element it enters.
 */
public final class RenderState {
    public PaintStyle style;
    public final Paint fillPaint;
    public final Paint strokePaint;
    /**
     * Both flags start false in a fresh state and are copied as they are from a parent.
     */
    public boolean hasFill;
    public boolean hasStroke;
    public Bounds viewport;
    public boolean preserveSpace;

    public RenderState() {
        style = PaintStyle.defaults();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public RenderState(RenderState other) {
        style = other.style.copy();
        fillPaint = new Paint(other.fillPaint);
        strokePaint = new Paint(other.strokePaint);
        hasFill = other.hasFill;
        hasStroke = other.hasStroke;
        // A null viewport stays null in the copy.
        viewport = other.viewport != null ? new Bounds(other.viewport) : null;
        preserveSpace = other.preserveSpace;
    }
}
