/*
 * A static helper that wraps a context in a theme overlay; callers must handle the null it returns
 * for style 0.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * Turns a style resource read from a theme attribute into something views can be built with.
 */
public final class ResourceResolver {

    private ResourceResolver() {
    }

    /**
     * A context themed with the style styleRes (for example the style of one kind of calendar
     * cell), so views inflated or styled through it take that style's values; null when no style
     * is given (0).
     */
    public static Context resolve(Context context, int styleRes) {
        if (styleRes == 0) {
            return null;
        }
        // Each call creates a new wrapper; nothing is cached.
        return new ContextThemeWrapper(context, styleRes);
    }
}
