/*
 * Runs one of two actions on a dialog fragment, chosen by kind.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A function of no arguments over a dialog fragment, by kind:
 * <ul>
 * <li>0: dismisses the fragment (the action a confirmed discard runs);</li>
 * <li>1: the fragment that opened it, as the owner of the view model store its view model lives in.</li>
 * </ul>
 */
public final class OwnerRef implements Function0 {
    public final byte kind;
    /**
     * The constructor does not set this, so it must be assigned before invoke, or invoke fails on
     * null.
     */
    public DialogFragment fragment;

    public OwnerRef(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                fragment.dismiss();
                return Unit.INSTANCE;
            case 1:
                // requireParentFragment throws IllegalStateException when the dialog has no parent
                // fragment; any kind other than 0 or 1 also throws, in the default branch.
                return fragment.requireParentFragment();
            default:
                throw new IllegalStateException("No owner action for kind " + kind);
        }
    }
}
