/*
 * Looks up an activity's back dispatcher, then registers or unregisters a BackAction through a
 * BackCallbackAdapter. The callback returned by registerBackCallback is the object that
 * unregisterBackCallback must later receive.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCallbacks {
    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    /**
     * The adapter is both registered and returned, so the caller holds the exact callback to
     * unregister. obj must be an OnBackInvokedDispatcher, or the cast throws ClassCastException.
     */
    public static OnBackInvokedCallback registerBackCallback(Object obj, BackAction backAction) {
        BackCallbackAdapter backCallbackAdapter = new BackCallbackAdapter((byte) 0);
        backCallbackAdapter.action = backAction;
        ((OnBackInvokedDispatcher) obj).registerOnBackInvokedCallback(1_000_000, backCallbackAdapter);
        return backCallbackAdapter;
    }

    public static void unregisterBackCallback(Object obj, Object obj2) {
        ((OnBackInvokedDispatcher) obj).unregisterOnBackInvokedCallback((OnBackInvokedCallback) obj2);
    }
}
