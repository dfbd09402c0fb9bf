/*
 * When a fragment is removed, this drops its saved state from the store. If the fragment's id was
 * among the retained ids, it also attaches the store's pendingRemoval observer to that fragment's
 * lifecycle.
 */
package unnamed;

public final class FragmentRemovalListener implements FragmentLifecycleCallback {
    public FragmentStore store;

    @Override
    public final void onFragmentRemoved(androidx.fragment.app.a manager, BaseFragment fragment) {
        FragmentStore fragmentStore = this.store;
        manager.getClass();
        fragment.getClass();
        if (fragmentStore.retainedIds.remove(fragment.who)) {
            fragment.lifecycle.addObserver(fragmentStore.pendingRemoval);
        }
        fragmentStore.savedStates.remove(fragment.who);
    }
}
