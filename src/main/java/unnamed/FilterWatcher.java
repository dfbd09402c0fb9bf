/*
 * Forwards each finished edit of the filter field to dialog.filter; dialog must be set before the
 * first keystroke.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the list of a TagPickerDialog (picker mode) as the filter text is typed. The only kind
 * in use is 0.
 */
public final class FilterWatcher implements TextWatcher {
    public final byte kind;
    public TagPickerDialog dialog;

    public FilterWatcher(byte kind) {
        this.kind = kind;
    }

    /**
     * Only the final text matters, so the callbacks before and during a change do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        // The whole text is passed on each change, not just the edited part; String.valueOf turns
        // a null Editable into "null" instead of failing.
        this.dialog.filter(String.valueOf(text));
    }
}
