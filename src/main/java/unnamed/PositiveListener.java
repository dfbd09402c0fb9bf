/*
 * On OK, reads the dialog's text field and sends the text to accept or to discard on the capture
 * view model, chosen by the dialog's argument.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The positive button of the label input dialog (InputDialog): hands the typed text to the
 * capture view model, as the keyboard's done action does (TextSubmitListener). With the
 * "original" argument the label is accepted, otherwise the capture is discarded under it.
 * kind records which dialog made it.
 */
public final class PositiveListener implements DialogInterface.OnClickListener {
    /**
     * Not read by onClick.
     */
    public final byte kind;
    /** The dialog (InputDialog). */
    public Object first;
    /** The holder of the text field (TaggedHolder with the field as payload). */
    public Object second;

    public PositiveListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InputDialog controller = (InputDialog) this.first;
        TaggedHolder inputField = (TaggedHolder) this.second;
        // String.valueOf turns a null Editable into the string "null", so the view model always
        // gets a non-null String.
        String text = String.valueOf(((TextInputEditText) inputField.payload).getText());
        // Bundle.getBoolean returns false for a missing key, so a dialog without the argument
        // discards the capture.
        boolean original = controller.requireArguments().getBoolean("original");
        CaptureViewModel viewModel = (CaptureViewModel) controller.viewModel.getValue();
        if (original) {
            viewModel.accept(text);
        } else {
            viewModel.discard(text);
        }
    }
}
