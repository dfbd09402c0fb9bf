/*
 * A singleton context element that is its own key, so one instance both sits in a context and is
 * used to look itself up there.
 */
package unnamed;

/**
 * The marker a context holds while a ThreadLocalCoroutine runs in it (kotlinx's
 * UndispatchedMarker): a context element that is its own key, so resuming a continuation looks
 * for a thread context to restore only in contexts that hold it.
 */
public final class DispatcherKey extends AbstractContextElement implements Key {
    public static final DispatcherKey INSTANCE = new DispatcherKey();

    private DispatcherKey() {
        // The key is the instance itself, and there is only INSTANCE.
        this.key = this;
    }
}
