package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import de.midenor.notenkladde.ui.files.TagRow;

/**
 * The views of one file card of the file list (FileListAdapter, SourceCardViewHolder).
 */
public final class ItemFileBinding {
    /** The card itself. */
    public MaterialCardView _binding;
    /** The file's path. */
    public TextView primaryLabel;
    /** Author and page count. */
    public TextView metadataLabel;
    /** The edit button. */
    public MaterialButton moveField;
    /** The chips of the linked entries. */
    public ChipGroup moveButton;
    /** The label above the linked entries. */
    public TextView copyField;
    /** The box holding the linked entries. */
    public LinearLayout customField;
    /** The export menu button. */
    public MaterialButton copyButton;
    /** The preview image. */
    public ImageView sourceField;
    /** The tags. */
    public TagRow sourceText;
    /** The label above the tags. */
    public TextView targetField;
    /** The title. */
    public TextView targetText;
}
