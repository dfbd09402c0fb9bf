/*
 * Every call to updateThreadContext must later be matched by restoreThreadContext with the value
 * it returned as oldState. That pairing wraps each stretch in which the coroutine runs on a
 * thread.
 */
package unnamed;

/**
 * A coroutine context entry that sets thread state while its coroutine runs on a thread
 * (a thread-local value, a thread name): updateThreadContext installs it and returns what was
 * there before, restoreThreadContext puts that back.
 */
public interface ContextElement extends PersistentEntry {

    Object updateThreadContext(PersistentTree context);

    void restoreThreadContext(PersistentTree context, Object oldState);
}
