/*
 * Finds the panes shown below a host view by walking its view tree for PageNavBinding tags, and
 * orders them by their horizontal position relative to the host.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import de.midenor.notenkladde.R;

/**
 * The panes that show a work with page navigation under a fragment host: each such pane's root
 * view carries its PageNavBinding as a tag (R.id.spnPageMimetype).
 */
public final class WorkPanes {

    private WorkPanes() {
    }

    /** The bindings of the panes under host that are shown now, in view tree order. */
    public static List<PageNavBinding> visiblePanes(View host) {
        ArrayList<PageNavBinding> panes = new ArrayList<>();
        ArrayList<View> views = new ArrayList<>();
        // host comes first, then its descendants in ViewTreeIterator's depth-first order, so a tag
        // on host itself is found too.
        views.add(host);
        if (host instanceof ViewGroup) {
            ArrayList<View> children = new ArrayList<>();
            ViewGroup group = (ViewGroup) host;
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            ViewTreeIterator descendants = new ViewTreeIterator(children.iterator());
            while (descendants.hasNext()) {
                views.add(descendants.next());
            }
        }
        for (View view : views) {
            Object tag = view.getTag(R.id.spnPageMimetype);
            // isShown is false when the view or any of its ancestors is not visible, or when the
            // view is detached, so such panes are skipped, as are other objects under the tag.
            if (tag instanceof PageNavBinding && view.isShown()) {
                panes.add((PageNavBinding) tag);
            }
        }
        return panes;
    }

    /** Orders panes from left to right by where their root views stand within host. */
    public static Comparator<PageNavBinding> screenOrder(View host) {
        // Positions are read at each comparison, so the layout must not change during a sort;
        // panes with the same left edge compare equal.
        return (left, right) -> Integer.compare(leftIn(host, left), leftIn(host, right));
    }

    private static int leftIn(View host, PageNavBinding pane) {
        int[] location = new int[2];
        pane.root.getLocationOnScreen(location);
        int[] hostLocation = new int[2];
        host.getLocationOnScreen(hostLocation);
        // Example: a pane root at screen x 480 with the host at 80 gives 400.
        return location[0] - hostLocation[0];
    }
}
