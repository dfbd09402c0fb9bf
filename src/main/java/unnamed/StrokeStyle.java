package unnamed;

/**
 * What a SheetRenderer hands to its draw callback for one stroke to draw: the renderer passes it
 * through unread, together with the canvas and the stroke-to-screen matrix.
 */
public interface StrokeStyle {
}
