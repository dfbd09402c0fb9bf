/*
 * Writes edited text into the DetailState held by the owner's view model. After each change,
 * afterTextChanged reads the current state from the result holder, copies it with the text in the
 * slot chosen by kind, and stores the copy back. The before and during callbacks and the private
 * helpers do nothing, and owner must be set before any text changes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class FilterTextWatcher implements TextWatcher {
    public ItemEditDialogFragment owner;
    public final byte kind;

    public FilterTextWatcher(byte kind) {
        this.kind = kind;
    }

    private void onTextAdded(int start, int before, int count, CharSequence s) {
    }

    private void onTextCountChanged(int start, int before, int count, CharSequence s) {
    }

    private void onTextReplaced(int start, int before, int count, CharSequence s) {
    }

    private void onTextBeforeChanged(int start, int count, int after, CharSequence s) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        byte kind = this.kind;
        DetailState current, updated;
        ExportQueue filterData;
        switch (kind) {
            case 0:
                filterData = owner.getViewModel().result;
                current = (DetailState) filterData.d();
                // With no current state, null is written back instead of a copy; kind 0 puts the
                // text in the second copy argument.
                updated = current != null ? DetailState.copy(current, null, String.valueOf(s), null, null, null, 59) : null;
                filterData.g(updated);
                break;
            // Every kind other than 0 lands here and puts the text in the fourth copy argument
            // instead.
            default:
                filterData = owner.getViewModel().result;
                current = (DetailState) filterData.d();
                updated = current != null ? DetailState.copy(current, null, null, null, String.valueOf(s), null, 47) : null;
                filterData.g(updated);
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int after) {
        byte kind = this.kind;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int after) {
        byte kind = this.kind;
    }
}
