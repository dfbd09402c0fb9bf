/*
 * Wraps an InputConnection so that requests to delete text around the cursor go to EmojiCompat
 * first, which may edit the text view's editable itself. Only when EmojiCompat declines is the
 * call passed on to the wrapped connection. The textView and wrapper fields must be set before any
 * delete arrives, or these methods throw.
 */
package unnamed;

import android.text.Editable;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

public final class DeleteAwareInputConnection extends InputConnectionWrapper {
    public TextView textView;
    public Wrapper wrapper;

    @Override
    public final boolean deleteSurroundingText(int i, int i2) {
        Editable editableText = this.textView.getEditableText();
        this.wrapper.getClass();
        // The false flag means the counts are UTF-16 chars. The code-point variant below passes
        // true.
        if (androidx.emoji2.text.EmojiCompat.handleDeleteSurroundingText(this, editableText, i, i2, false)) {
            return true;
        }
        return super.deleteSurroundingText(i, i2);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int i, int i2) {
        Editable editableText = this.textView.getEditableText();
        this.wrapper.getClass();
        if (androidx.emoji2.text.EmojiCompat.handleDeleteSurroundingText(this, editableText, i, i2, true)) {
            return true;
        }
        return super.deleteSurroundingTextInCodePoints(i, i2);
    }

    public DeleteAwareInputConnection(InputConnection inputConnection, boolean z) {
        super(inputConnection, z);
    }
}
