package unnamed;

/**
 * Key of a PersistentTree (a coroutine context): an entry is found under its key. Keys compare by
 * identity, so each key is one shared object.
 */
public interface Key {
}
