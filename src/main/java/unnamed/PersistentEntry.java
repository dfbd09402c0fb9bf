/*
 * An entry that is itself a one-entry tree and is found by its own key.
 */
package unnamed;

/**
 * One entry of a PersistentTree, stored under its own key; an entry alone is also a tree that
 * holds just itself.
 */
public interface PersistentEntry extends PersistentTree {

    Key getKey();
}
