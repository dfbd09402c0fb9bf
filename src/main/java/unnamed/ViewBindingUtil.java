/*
 * Wraps androidx ViewBindings.findChildViewById so that hand-written bindings look up views by id
 * in one place.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Looks up the views of an inflated layout for a hand-written binding. */
public final class ViewBindingUtil {

    /**
     * Only the static method is used, so the class is never instantiated.
     */
    private ViewBindingUtil() {
    }

    /** The descendant of root with the given id, or null when the layout has none. */
    public static View findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
