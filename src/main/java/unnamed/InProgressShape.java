/*
 * Wraps a single in-progress ink stroke so it can be passed where a StrokeStyle is expected.
 */
package unnamed;

/** A stroke being drawn, as a SheetRenderer hands it to the shape workflow's StrokeDrawer. */
public final class InProgressShape implements StrokeStyle {
    public final androidx.ink.strokes.b stroke;

    public InProgressShape(androidx.ink.strokes.b stroke) {
        this.stroke = stroke;
    }
}
