/*
 * Supplies, on each invoke, a view-model source taken from the host fragment's activity, so view
 * models are scoped to that activity rather than the fragment.
 */
package unnamed;

import de.midenor.notenkladde.ui.sets.SetLicensesFragment;

import androidx.lifecycle.ViewModelStore;

/**
 * Selects by id which host object invoke() returns: 0 gives the cache, 1 the extras, and any other
 * value the factory.
 */
public final class LicenseSourceSupplier extends kotlin.jvm.internal.Lambda implements Dispatchable {
    public final byte id;
    public final SetLicensesFragment fragment;

    public LicenseSourceSupplier(SetLicensesFragment fragment, byte b) {
        super(0);
        this.id = b;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        byte b = this.id;
        SetLicensesFragment fragment = this.fragment;
        switch (b) {
            case 0:
                ViewModelStore cache = fragment.requireActivity().getViewModelStore();
                // getClass throws a NullPointerException if the store is null.
                cache.getClass();
                return cache;
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
