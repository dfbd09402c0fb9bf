/*
 * Turns a click into opening the owner's picker; both kinds do the same thing.
 */
package unnamed;

import android.view.View;

/**
 * Click listener of the linked-works field of the details form: kind 0 for the field itself,
 * kind 1 for its end icon; either opens the picker (owner) of the works to link.
 */
public final class FunctionWrapper implements View.OnClickListener {
    public final byte kind;
    /**
     * Set after construction; it must be non-null before the first click, or onClick throws
     * NullPointerException.
     */
    public TagPickerDialog owner;

    public FunctionWrapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                owner.showDialog();
                return;
            default:
                // Any other kind fails on click rather than ignoring it.
                throw new IllegalStateException("No click action for kind " + kind);
        }
    }
}
