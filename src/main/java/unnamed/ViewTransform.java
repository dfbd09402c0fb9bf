/*
 * A single abstract method, so a lambda can stand in wherever one is expected.
 */
package unnamed;

/**
 * Maps a point of a page's ink (in stroke units) to the screen; StrokeGroup is one, for the frame
 * its strokes are drawn in.
 */
public interface ViewTransform {
    InkPoint toScreen(InkPoint point);
}
