package unnamed;

import android.text.StaticLayout;

import java.util.List;

/**
 * Holds a StaticLayout with its lines and width; it has no behaviour.
 */
public final class LayoutInfo {
    public StaticLayout layout;
    public List lines;
    public double width;
    /** The text size the layout was made with, in pixels. */
    public float textSize;
    /** Where the labelled spans (SpanInfo) lie in the layout. */
    public List spans;
}
