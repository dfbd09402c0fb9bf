/*
 * Holds the views of the export dialog for its owner to read and wire: one check box per optional
 * part of the output, a text view for the note, and one button for each way the result can be
 * handed over.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * The views of the export dialog (layout dialog_export): what goes into the PDF (cover, table of
 * contents, scores, a PDF per instrument, song sheets, licences, annotations), a note, and the
 * print, share and save buttons.
 */
public final class DialogExportBinding {
    public ScrollView root;
    public MaterialCheckBox coverCheckbox;
    /** The table of contents. */
    public MaterialCheckBox piecesCheckbox;
    public MaterialCheckBox scoreCheckbox;
    /** A PDF for each instrument. */
    public MaterialCheckBox partsCheckbox;
    /** Song sheets (lead sheets). */
    public MaterialCheckBox leadCheckbox;
    /** The licences of the pieces. */
    public MaterialCheckBox perspectivesCheckbox;
    public MaterialCheckBox annotationsCheckbox;
    public TextView infoText;
    public Button printButton;
    public Button shareButton;
    public Button saveButton;

    /**
     * Returns root, the outer scroll view, typed as a plain View.
     */
    public View getRoot() {
        return this.root;
    }
}
