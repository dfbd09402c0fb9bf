/*
 * Text watcher that enables or disables one button from the current name.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the name input of the layer color picker (AnnotationDialogs.showColorPicker): the
 * confirm button is enabled only while the name is not blank. kind records which dialog made it.
 */
public final class NameWatcher implements TextWatcher {
    public final byte kind;
    public View button;
    public FileResolver resolver;

    public NameWatcher(byte kind) {
        this.kind = kind;
    }

    /**
     * Only the state after an edit matters, so this callback and onTextChanged do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The name is read from resolver, not from editable, and any character counts; button and
        // resolver must be set before the first edit.
        this.button.setEnabled(this.resolver.getName().length() > 0);
    }
}
