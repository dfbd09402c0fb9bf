/*
 * Keeps one static weak map shared under three names.
 */
package unnamed;

import java.util.WeakHashMap;

/**
 * The state that androidx.core.view.ViewCompat keeps for views: the weak map from a view to its
 * property animator. Callers whose ViewCompat calls were turned into direct View calls still read
 * the map first (which makes sure it exists); they name it tags, tagMap or viewAnimatorMap, all
 * one map. Other ViewCompat calls go to androidx.core.view.ViewCompat by import.
 */
public final class ViewCompat {
    /**
     * Weak keys let a view be collected once nothing else holds it. The map is raw-typed, so it
     * accepts any key and value.
     */
    public static final WeakHashMap viewAnimatorMap = new WeakHashMap();
    /**
     * Both aliases are the same instance, so an entry put in through one name is seen through the
     * others.
     */
    public static final WeakHashMap tags = viewAnimatorMap;
    public static final WeakHashMap tagMap = viewAnimatorMap;

    private ViewCompat() {
    }
}
