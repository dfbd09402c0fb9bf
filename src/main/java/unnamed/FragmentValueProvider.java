package unnamed;

/**
 * On each dispatch, asks the fragment's host for its model store (kind 0), default extras (kind 1)
 * or default factory (any other kind).
 */
public final class FragmentValueProvider extends kotlin.jvm.internal.Lambda implements Dispatchable {
    public final byte kind;
    public final ItemEditDialogFragment fragment;

    public FragmentValueProvider(ItemEditDialogFragment fragment, byte kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object dispatch() {
        byte kind = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (kind) {
            case 0:
                ModelStore store = baseFragment.requireHost().getModelStore();
                store.getClass();
                return store;
            case 1:
                return baseFragment.requireHost().getDefaultExtras();
            default:
                return baseFragment.requireHost().getDefaultFactory();
        }
    }
}
