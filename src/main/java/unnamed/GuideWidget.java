/*
 * A widget model that adds an orientation and a single anchor for other widgets.
 */
package unnamed;

/**
 * A guideline widget: a line at a fixed place that other widgets attach to through its one anchor.
 * layoutMode is its orientation (0 horizontal, 1 vertical).
 */
public class GuideWidget extends WidgetModel {
    /**
     * Only 0 and 1 are named, and nothing here checks the value.
     */
    public int layoutMode;
    /** The guideline's anchor, the one other widgets connect to. */
    public final LayoutAnchor helper = new LayoutAnchor(this, 7);
}
