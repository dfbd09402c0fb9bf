/*
 * Reacts only to the finished edit. afterTextChanged copies the current pending state with the new
 * text as its title, stores it back, and then clears the input's error. The other two callbacks do
 * nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Watches the title field of the set-list item edit dialog (kind 1): each edit goes into the
 * pending DetailState, and the "name required" error of the field's layout is cleared. binding
 * and owner must be set before the first change arrives.
 */
public final class BindingTextWatcher implements TextWatcher {
    public final byte kind;
    public SpanSet binding;
    public ItemEditDialogFragment owner;

    public BindingTextWatcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        ExportQueue pending = owner.getViewModel().mutableResult;
        // d() and g() read and set the pending value, and the cast requires it to hold a
        // DetailState or null.
        DetailState current = (DetailState) pending.d();
        // With no pending state there is nothing to update.
        if (current != null) {
            // String.valueOf turns the Editable into a separate String, so the stored title does
            // not change with later edits; every other field is carried over from the current
            // state.
            pending.g(current.copy(String.valueOf(s), current.type, current.dates, current.weight, current.works));
        }
        ((TextInputLayout) binding.inputLayout).setError(null);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
