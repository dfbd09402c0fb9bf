/*
 * The id is read each time invoke runs, not at construction. requireArguments throws
 * IllegalStateException when the fragment has no arguments, and any kind other than 0 throws too.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0: the id of the work a details dialog is for, read from the fragment's "entry" argument
 * (EntryId.of fails on a missing or blank id).
 */
public final class TextActualizer implements Function0 {
    public final byte kind;
    public Fragment fragment;

    public TextActualizer(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return EntryId.of(fragment.requireArguments().getString("entry"));
        }
        throw new IllegalStateException("No text for kind " + kind);
    }
}
