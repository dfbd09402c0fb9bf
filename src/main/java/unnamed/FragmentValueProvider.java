/*
 * Supplies a view-model dependency from the host activity of an item edit dialog fragment, chosen
 * by kind: 0 gives the activity's ViewModelStore, 1 its default creation extras, and any other
 * kind its default factory. invoke and dispatch return the same value, looked up again on each
 * call.
 */
package unnamed;

public final class FragmentValueProvider extends kotlin.jvm.internal.Lambda implements Dispatchable {
    public final byte kind;
    public final ItemEditDialogFragment fragment;

    public FragmentValueProvider(ItemEditDialogFragment fragment, byte kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return dispatch();
    }

    @Override
    public final Object dispatch() {
        byte kind = this.kind;
        BaseDialogFragment baseFragment = this.fragment;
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
