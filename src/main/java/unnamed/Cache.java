/*
 * Gives the app a named subtype of AndroidX's SimpleArrayMap; both constructors only hand on to
 * the library's own.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * A small map kept in two sorted arrays (AndroidX's SimpleArrayMap): cheap for the few entries
 * the view holders, animations and font loaders keep, and readable by index.
 */
public class Cache extends SimpleArrayMap {

    public Cache() {
        super();
    }

    /**
     * capacity presizes the two arrays, so that many entries go in before they must grow.
     */
    public Cache(int capacity) {
        super(capacity);
    }
}
