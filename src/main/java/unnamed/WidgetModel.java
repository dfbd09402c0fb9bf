/*
 * Plain mutable state of one widget, read and written directly by the solver code. The only logic
 * here is the gone rule for size, guarded connecting, and the two chain tests.
 */
package unnamed;

/**
 * A widget of the layout solver (this code's own copy of ConstraintLayout's ConstraintWidget): its
 * anchors per side, size, bias, match-constraint settings and the dependency group it belongs to
 * per orientation. Anchor types are those of LayoutAnchor (HashUtil.typeName: 2 LEFT .. 7 CENTER);
 * a visibility of 8 means gone.
 */
public class WidgetModel {
    /**
     * Each anchor is built with this widget as its owner and a fixed type, so an anchor always
     * knows which widget and side it belongs to.
     */
    public final LayoutAnchor leftAnchor = new LayoutAnchor(this, 2);
    public final LayoutAnchor topAnchor = new LayoutAnchor(this, 3);
    public final LayoutAnchor rightAnchor = new LayoutAnchor(this, 4);
    public final LayoutAnchor bottomAnchor = new LayoutAnchor(this, 5);
    public final LayoutAnchor baselineAnchor = new LayoutAnchor(this, 6);
    public final LayoutAnchor centerAnchor = new LayoutAnchor(this, 7);
    /** The same side anchors under the shorter names LayoutAnchor uses. */
    public final LayoutAnchor left = leftAnchor;
    public final LayoutAnchor top = topAnchor;
    public final LayoutAnchor right = rightAnchor;
    public final LayoutAnchor bottom = bottomAnchor;
    /** All anchors: left, right, top, bottom, baseline, center. */
    public final LayoutAnchor[] anchors = {leftAnchor, rightAnchor, topAnchor, bottomAnchor, baselineAnchor, centerAnchor};

    /** The dimension behaviour per orientation (horizontal, vertical); both names share one array. */
    public int[] dimensionBehaviour = {0, 0};
    public int[] dimensionBehaviors = dimensionBehaviour;

    /** The WidgetGroup id of this widget per orientation; -1 while unassigned. */
    public int horizontalGroup = -1;
    public int verticalGroup = -1;

    public String debugName;
    public int visibility;
    /**
     * Position and size are plain fields; code that must honour gone widgets reads the size
     * through getWidth and getHeight.
     */
    public int x;
    public int y;
    public int width;
    public int height;
    public int baselineDistance;
    public boolean hasBaseline;
    public boolean baselineAligned;
    public boolean measureRequested;
    public boolean resolved;
    public boolean flagged;
    public boolean inChain;

    /**
     * A bias of 0.5 is the midpoint between a widget's two opposite anchors.
     */
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
    public int horizontalChainStyle;
    public int verticalChainStyle;

    /** The ratio width / height; 0 when none is set. dimensionRatioSide is -1 when unset. */
    public float dimensionRatio;
    public int dimensionRatioSide = -1;
    public int horizontalMatchMode;
    public int verticalMatchMode;
    public float horizontalPercent = 1.0f;
    public float verticalPercent = 1.0f;
    public float percentWidth = 1.0f;
    public float percentHeight = 1.0f;
    public int horizontalResolution;
    public int verticalResolution;

    /** The width; a gone widget has none. */
    public int getWidth() {
        // Example: width 120 with visibility 8 reads as 0, while the width field itself still
        // holds 120.
        return visibility == 8 ? 0 : width;
    }

    /** The height; a gone widget has none. */
    public int getHeight() {
        return visibility == 8 ? 0 : height;
    }

    /** Connects from, one of this widget's anchors, to the anchor to with the margin given. */
    public void connect(LayoutAnchor from, LayoutAnchor to, int margin) {
        // An anchor owned by another widget is ignored without any error, so a mismatched call
        // connects nothing.
        if (from.owner == this) {
            from.connect(to, margin);
        }
    }

    /** True when this widget is in a horizontal chain: a side's target links straight back to it. */
    public boolean usesHorizontalDimension() {
        // Example: A.right targets B.left and B.left targets A.right, so A and B both report a
        // horizontal chain. A one-way link does not count.
        return (leftAnchor.target != null && leftAnchor.target.target == leftAnchor)
                || (rightAnchor.target != null && rightAnchor.target.target == rightAnchor);
    }

    /** True when this widget is in a vertical chain: a side's target links straight back to it. */
    public boolean usesVerticalDimension() {
        // This is the same test on top and bottom; baseline and center links never count.
        return (topAnchor.target != null && topAnchor.target.target == topAnchor)
                || (bottomAnchor.target != null && bottomAnchor.target.target == bottomAnchor);
    }
}
