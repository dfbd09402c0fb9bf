/*
 * Passes each observed value to a SetsFragment set after construction; both branches return
 * kotlin.Unit unless an install status matches no message.
 */
package unnamed;

import android.widget.FrameLayout;

import de.midenor.notenkladde.ui.sets.SetsFragment;

import com.google.android.material.snackbar.Snackbar;

/**
 * Observer callback for the sets screen: mode 0 re-renders on a change of the search text, other
 * modes show the outcome of storing a set (SetsViewModel.installed) once.
 */
public final class SetsFragmentCallback implements Mapper {
    public final byte mode;
    public SetsFragment fragment;

    public SetsFragmentCallback(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object v) {
        byte mode = this.mode;
        final kotlin.Unit imdIdHashedStringKt = kotlin.Unit.INSTANCE;
        final SetsFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // Re-renders from the view model's current catalog state; a null catalog renders
                // nothing.
                String it = (String) v;
                final LoadState state = (LoadState) fragment.getViewModel().catalog.getValue();
                if (state != null) {
                    fragment.render(state);
                }
                return imdIdHashedStringKt;
            default:
                InstallStatus it2 = (InstallStatus) v;
                if (it2 != null) {
                    // The status is cleared before it is shown, so it appears once; the null value
                    // that follows is skipped by the check above.
                    fragment.getViewModel().mutableInstalled.setValue(null);
                    int ordinal = it2.ordinal();
                    int messageRes;
                    // Ordinals 0, 1 and 2 each pick a string resource; any other ordinal goes to
                    // noWhenBranchMatched and returns null if that call returns.
                    if (ordinal == 0) {
                        messageRes = 2131952159;
                    } else if (ordinal == 1) {
                        messageRes = 2131952132;
                    } else if (ordinal == 2) {
                        messageRes = 2131952158;
                    } else {
                        ThrowHelper.noWhenBranchMatched();
                        return null;
                    }
                    FragmentBinding bn = fragment.binding;
                    // binding must be set; getClass throws on null before any Snackbar is built.
                    bn.getClass();
                    // Duration 0 is Snackbar.LENGTH_LONG.
                    Snackbar.make((FrameLayout) bn.root, messageRes, 0).show();
                }
                return imdIdHashedStringKt;
        }
    }
}
