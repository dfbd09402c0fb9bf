/*
 * One static process-wide map, and WeakHashMap is not synchronized, so access has to stay on one
 * thread, as view code does on the main thread.
 */
package unnamed;

import java.util.WeakHashMap;

/**
 * The per-view registry the view helpers keep (in the manner of ViewCompat's animator map): one
 * weak map from a view to what was registered for it, so nothing here keeps a detached view alive.
 * The helpers only touch it to make sure it exists before they lay out a view; the three names
 * are the same map.
 */
public final class ViewRegistry {
    public static final WeakHashMap views = new WeakHashMap();
    /**
     * These are aliases, not copies: a put under any of the three names is seen under the others.
     * This map is a different instance from ViewSupport's.
     */
    public static final WeakHashMap transitionNames = views;
    public static final WeakHashMap entries = views;

    private ViewRegistry() {
    }
}
