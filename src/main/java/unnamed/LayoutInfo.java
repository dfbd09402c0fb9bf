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
}
