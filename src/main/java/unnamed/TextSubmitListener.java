/*
 * Editor action listener for an input dialog. On the Done action it reads the field's text, passes
 * it to the view model's accept or discard according to the dialog's "original" argument, and
 * dismisses the dialog.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.Lazy;

public final class TextSubmitListener implements TextView.OnEditorActionListener {
    public InputDialog controller;
    public TaggedHolder inputField;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        InputDialog controller = this.controller;
        TaggedHolder inputField = this.inputField;

        boolean result = false;
        // 6 is EditorInfo.IME_ACTION_DONE; any other action returns false, so default handling
        // still applies.
        if (actionId == 6) {
            result = true;
        }
        if (result) {
            CharSequence value = ((TextInputEditText) inputField.payload).getText();
            String text = String.valueOf(value);
            boolean original = controller.requireArguments().getBoolean("original");
            Lazy viewModelLazy = controller.viewModel;
            if (original) {
                ((CaptureViewModel) viewModelLazy.getValue()).accept(text);
            } else {
                ((CaptureViewModel) viewModelLazy.getValue()).discard(text);
            }

            controller.dismiss();
        }

        return result;
    }
}
