/*
 * Static holder of the cache, keyed by navigator class with its name as value; the private
 * constructor stops instances.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * The names of navigator classes as their Navigator.Name annotation gives them
 * (SharedHelpers.getNavigatorName), cached per class so each class is read once.
 */
public final class NavigatorNames {
    public static final LinkedHashMap CACHE = new LinkedHashMap();

    private NavigatorNames() {
    }
}
