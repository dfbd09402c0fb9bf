/*
 * Bundles everything needed to show one back stack entry: the destination, its arguments, and
 * where its view models and saved state live. All fields but hostLifecycleState are final, so only
 * that one follows the host's lifecycle after creation.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavDestination;

/**
 * One entry of a navigation back stack as Wrapper.createSession makes it: the destination shown,
 * its arguments, the lifecycle state of the host it lives in, the view model stores of its
 * controller (looked up by id), its own id, and the state saved for it (null for a new entry).
 */
public final class BackStackEntry {
    public final Context context;
    public final NavDestination destination;
    public final Bundle arguments;
    /**
     * Not final, so it can be moved forward as the host's lifecycle changes.
     */
    public Lifecycle.State hostLifecycleState;
    /**
     * The same stores object is shared by every entry of a controller, and each entry finds its
     * own store by id.
     */
    public final NavViewModelStores viewModelStores;
    public final String id;
    public final Bundle savedState;

    public BackStackEntry(Context context, NavDestination destination, Bundle arguments, Lifecycle.State hostLifecycleState, NavViewModelStores viewModelStores, String id, Bundle savedState) {
        this.context = context;
        this.destination = destination;
        this.arguments = arguments;
        this.hostLifecycleState = hostLifecycleState;
        this.viewModelStores = viewModelStores;
        this.id = id;
        this.savedState = savedState;
    }
}
