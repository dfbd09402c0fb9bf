/*
 * Holds the views of one publication row, so the form can read its four inputs, put a date error
 * on the layout and wire the remove button. Every field starts null and is set from outside.
 */
package unnamed;

import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * One publication row of the details form (layout data_view_publication): publisher, songbook,
 * page and publication date, the layout showing a date error, the divider above it and its
 * remove button.
 */
public final class PublicationRow {
    public LinearLayout root;
    public MaterialDivider divider;
    public TextInputEditText publisherInput;
    public TextInputEditText songbookInput;
    public TextInputEditText pageInput;
    public TextInputEditText publishedInput;
    /**
     * The date error goes on this layout, not on publishedInput.
     */
    public TextInputLayout publishedLayout;
    public MaterialButton removeButton;
}
