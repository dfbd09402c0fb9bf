/*
 * Handles clicks for two uses chosen by mode, and reads its three untyped fields as different
 * objects in each use. In mode 0 the fields are a two-argument callback, a file card and an
 * action. In every other mode they are the export dialog's binding, the dialog and an export
 * target. The checkbox choices are packed into eight named results, published as the fragment
 * result "set_export", and the dialog is then closed.
 */
package unnamed;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

import kotlin.jvm.functions.Function2;

public final class ExportClickListener implements View.OnClickListener {

    /**
     * The meaning of owner, payload and extra follows mode, and each is cast in onClick. A value
     * of the wrong type for the mode fails with a ClassCastException.
     */
    public Object owner;
    public Object payload;
    public Object extra;
    public final byte mode;

    public ExportClickListener(byte mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 hands the card's entry and the chosen entry to the export callback; every other mode
        // sends the export dialog settings.
        switch (mode) {
            case 0 -> {
                final Function2 startNavigation = (Function2) this.owner;
                final FileCard card = (FileCard) this.payload;
                final FragmentWrapper action = (FragmentWrapper) this.extra;
                startNavigation.invoke(card.opens, action);
            }

            default -> {
                final DialogExportBinding controller = (DialogExportBinding) this.owner;
                final BaseDialogFragment dialog = (ExportDialogFragment) this.payload;
                final ExportTarget myAction = (ExportTarget) this.extra;

                final MaterialCheckBox pdfsBox = controller.partsCheckbox;
                final MaterialCheckBox scoresBox = controller.scoreCheckbox;
                final MaterialCheckBox coverBox = controller.coverCheckbox;
                // Cover counts only when its checkbox is both visible and checked. A hidden
                // checkbox that is still checked sends false.
                final boolean wantsCover = coverBox.getVisibility() == View.VISIBLE && coverBox.isChecked();
                final boolean wantsContents = controller.piecesCheckbox.isChecked();
                final boolean wantsScores = scoresBox.isChecked();
                // pdfs is true only when the parts box is visible and checked and scores is
                // checked too. For example, parts checked with scores unchecked sends pdfs false.
                final boolean instrumentScores = pdfsBox.getVisibility() == View.VISIBLE && pdfsBox.isChecked() && scoresBox.isChecked();
                final ExportResult[] params = new ExportResult[8];
                final boolean includeLyrics = controller.leadCheckbox.isChecked();
                final boolean includeLicense = controller.perspectivesCheckbox.isChecked();
                final boolean annotateScores = controller.annotationsCheckbox.isChecked();

                // The target travels as its name() string, not as the object itself.
                params[0] = new ExportResult("action", myAction.name());
                params[1] = new ExportResult("cover", wantsCover);
                params[2] = new ExportResult("contents", wantsContents);
                params[3] = new ExportResult("scores", wantsScores);
                params[4] = new ExportResult("pdfs", instrumentScores);
                params[5] = new ExportResult("lyrics", includeLyrics);
                final ExportResult licenses = new ExportResult("licenses", includeLicense);
                final ExportResult annotations = new ExportResult("annotations", annotateScores);
                params[6] = licenses;
                params[7] = annotations;

                androidx.fragment.app.FragmentKt.setFragmentResult(dialog, "set_export", CommonUtils2.toBundle(params));

                // The dialog closes only after its choice is handed on.
                dialog.close(false, false);
            }
        }
    }
}
