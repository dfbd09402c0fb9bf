/*
 * Declares the one callback through which a layer reports what a finished gesture did to its
 * strokes.
 */
package unnamed;

/** Told by an AnnotationLayer about the strokes a gesture changed. */
public interface AnnotationListener {

    void onStrokes(StrokeAction action);
}
