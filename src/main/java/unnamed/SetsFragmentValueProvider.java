package unnamed;

import de.midenor.notenkladde.ui.sets.SetsFragment;

/**
 * On each call, asks the sets fragment's activity for its model store (kind 0), default extras
 * (kind 1) or default factory (any other kind).
 */
public final class SetsFragmentValueProvider extends kotlin.jvm.internal.Lambda implements Dispatchable {
    public final byte kind;
    public final SetsFragment fragment;

    public SetsFragmentValueProvider(SetsFragment setsFragment, byte kind) {
        super(0);
        this.kind = kind;
        this.fragment = setsFragment;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (kind) {
            case 0:
                androidx.lifecycle.ViewModelStore store = baseFragment.requireActivity().getViewModelStore();
                store.getClass();
                return store;
            case 1:
                return baseFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return baseFragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
