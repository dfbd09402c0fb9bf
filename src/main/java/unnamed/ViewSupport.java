/*
 * Keeps a single static WeakHashMap under five names; WeakHashMap is not synchronized, so it is
 * used from one thread only.
 */
package unnamed;

import java.util.WeakHashMap;

/**
 * The view helpers' shared weak map from a view to the animator it runs (as ViewCompat keeps
 * one). Callers touch it before reading a view's layout state so the helpers are initialised;
 * the other names are the same map under the names those callers use.
 */
public final class ViewSupport {
    public static final WeakHashMap viewMap = new WeakHashMap();
    /**
     * Each alias is the same instance as viewMap, so filling or clearing any one changes all five,
     * but not ViewRegistry's separate map.
     */
    public static final WeakHashMap registry = viewMap;
    public static final WeakHashMap REGISTRY = viewMap;
    public static final WeakHashMap animatorMap = viewMap;
    public static final WeakHashMap tagMap = viewMap;

    private ViewSupport() {
    }
}
