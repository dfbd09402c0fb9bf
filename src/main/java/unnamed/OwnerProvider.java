/*
 * Zero-argument lambda whose invoke() result is picked by the kind fixed at construction. Kind 0
 * returns the activity's ViewModelStore, 1 its default creation extras, 2 its default factory, and
 * any other value returns the fragment itself. Kinds 0 to 2 go through requireActivity(), so they
 * must run while the fragment is attached.
 */
package unnamed;

import androidx.lifecycle.ViewModelStore;


public final class OwnerProvider extends kotlin.jvm.internal.Lambda implements Dispatchable {
    public final byte kind;
    public final BaseFragment fragment;

    public OwnerProvider(BaseFragment captureFragment, byte kind) {
        super(0);
        this.kind = kind;
        this.fragment = captureFragment;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch(kind) {
            case 0: {
                ViewModelStore store = baseFragment.requireActivity().getViewModelStore();
                return store;
            }
            case 1: {
                return baseFragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            case 2: {
                return baseFragment.requireActivity().getDefaultViewModelProviderFactory();
            }
            default: {
                return baseFragment;
            }
        }
    }
}
