/*
 * Supplies the ViewModelProvider.Factory for a lazily created view model: on each invoke it
 * resolves the owner and prefers that owner's default factory, falling back to the fragment's own
 * default factory.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

/**
 * The factory a capture screen view model is made with (kind 1 the capture, 0 the scan view
 * model): the owner's default factory when the owner has one, else the fragment's.
 */
public final class StateFactory implements Dispatchable {
    public final Fragment fragment;
    public final LazyHolder owner;
    public final byte kind;

    public StateFactory(Fragment fragment, LazyHolder owner, byte kind) {
        this.fragment = fragment;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // kind is not read here, so both capture view models take the same path; the owner is
        // resolved again on every invoke.
        Object resolved = owner.getValue();
        if (resolved instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) resolved).getDefaultViewModelProviderFactory();
        }
        return fragment.getDefaultViewModelProviderFactory();
    }
}
