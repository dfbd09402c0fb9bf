/*
 * Storage starts with room for four children and none in use; array slots past childCount are not
 * children.
 */
package unnamed;

/** A widget that holds child widgets (ConstraintLayout's WidgetContainer). */
public class WidgetContainer extends WidgetModel {
    /** The children; only the first childCount entries are in use. */
    public WidgetModel[] children = new WidgetModel[4];
    public int childCount;
}
