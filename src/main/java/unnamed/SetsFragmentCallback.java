package unnamed;

import android.widget.FrameLayout;

import de.midenor.notenkladde.ui.sets.SetsFragment;

/**
 * Observer callback for the sets screen: mode 0 re-renders on a text change, other modes show an
 * import result once.
 */
public final class SetsFragmentCallback implements Mapper {
    public final byte mode;
    public SetsFragment fragment;

    public SetsFragmentCallback(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object map(Object v) {
        byte mode = this.mode;
        final UnitValue imdIdHashedStringKt = UnitValue.INSTANCE;
        final SetsFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                String it = (String) v;
                final SetsState state = (SetsState) fragment.getViewModel().state.getValue();
                // Nothing is rendered until the view model has a state.
                if (state != null) {
                    fragment.renderState(state);
                }
                return imdIdHashedStringKt;
            default:
                ImportResult it2 = (ImportResult) v;
                if (it2 != null) {
                    // Clears the result first so the message is not shown again when observers are
                    // re-attached.
                    fragment.getViewModel().importResult.setValue(null);
                    // Only the first three outcomes have a message; any other ordinal fails.
                    int ordinal = it2.ordinal();
                    int messageRes;
                    if (ordinal == 0) {
                        messageRes = 2131952159;
                    } else if (ordinal == 1) {
                        messageRes = 2131952132;
                    } else if (ordinal == 2) {
                        messageRes = 2131952158;
                    } else {
                        Failures.noWhenBranchMatched();
                        return null;
                    }
                    AboutButtonsViews bn = fragment.binding;
                    bn.getClass();
                    SnackbarHelper.make((FrameLayout) bn.root, messageRes, 0).show();
                }
                return imdIdHashedStringKt;
        }
    }
}
