/*
 * Groups are merged as dependencies between their widgets are found. Each widget keeps one group
 * id per orientation, so every merge rewrites those ids on the moved widgets.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A set of layout widgets that depend on each other along one orientation (0 horizontal, 1
 * vertical), so they can be measured together (SharedHelpers.resolveWidgetGroup). Each group
 * gets a unique id; a widget records the id of its group per orientation.
 */
public final class WidgetGroup {
    /** The next id to hand out; ids are unique over the process. */
    public static int nextId;

    public ArrayList widgets = new ArrayList();
    /** The anchor the group was reached through, if any. */
    public Object anchor;
    public int index = -1;
    public int id;
    public int orientation;

    /**
     * Moves every widget of this group into group, recording group's id on each widget for the
     * orientation; this group is then left to be dropped.
     */
    public final void merge(int orientation, WidgetGroup group) {
        // Widgets are copied, not moved: this group's own list is left as it is.
        for (Object element : widgets) {
            WidgetModel widget = (WidgetModel) element;
            // The contains check keeps a widget shared by both groups from appearing twice. It
            // scans the list, so the cost of a merge grows with both group sizes.
            if (!group.widgets.contains(widget)) {
                group.widgets.add(widget);
            }
            // The parameter, not this group's orientation field, picks which id is written, and
            // any value other than 0 counts as vertical.
            if (orientation == 0) {
                widget.horizontalGroup = group.id;
            } else {
                widget.verticalGroup = group.id;
            }
        }
    }
}
