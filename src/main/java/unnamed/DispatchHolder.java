/*
 * Lets any Dispatchable serve where a coroutine API expects a handle to dispose.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

/** A handle whose dispose runs dispatchable (kotlinx's DisposableHandle { ... }). */
public final class DispatchHolder implements DisposableHandle {
    public Dispatchable dispatchable;

    @Override
    public void dispose() {
        // dispatchable must be set before dispose; its result is dropped.
        dispatchable.invoke();
    }
}
