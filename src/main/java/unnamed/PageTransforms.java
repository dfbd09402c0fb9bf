/*
 * A mutable map kept in insertion order, so iterating it visits pages in the order their
 * transforms were added.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The screen transforms of the pages laid out so far: transforms maps a PageRef to the
 * ViewTransform of its ink; a page not laid out yet has none.
 */
public final class PageTransforms {
    public final Map transforms = new LinkedHashMap();
}
