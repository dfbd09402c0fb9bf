/*
 * Holds the views of the PDF import screen for direct access. The fields are public and not final,
 * and nothing here assigns them, so each stays null until a caller fills it. errorText serves a
 * PDF that failed to load, while pageErrorText serves an import that failed after pages were
 * picked; the two should not be swapped.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/** The views of the PDF import screen (layout 2131492930) that PdfImportFragment works with. */
public final class PdfImportBinding {
    public ConstraintLayout root;
    /** Shown with the page list: the row above it. */
    public LinearLayout pagesHeader;
    public Button closeButton;
    public Button importButton;
    /** The message of a PDF that could not be loaded. */
    public TextView errorText;
    public RecyclerView pageList;
    public TextView fileNameText;
    /** Shown while the PDF is copied and its pages are counted. */
    public LinearLayout preparingLayout;
    public TextView preparingText;
    /** The message of an import that failed after the pages were picked. */
    public TextView pageErrorText;
    public Button selectAllButton;
    /** Checked: the pages are shown to pick from; unchecked: the picked pages with their crops. */
    public MaterialButton selectToggle;
    public TextView selectionText;
}
