/*
 * Abstract base that adds nothing to Kotlin's AbstractList; subclasses supply the storage.
 */
package unnamed;

/**
 * Base of the read-only lists that keep their elements in an array of their own: Kotlin's
 * AbstractList (subclasses give getSize and get; equality, hashing and iteration come from it).
 */
public abstract class ListBase extends kotlin.collections.AbstractList {

    protected ListBase() {
        super();
    }
}
