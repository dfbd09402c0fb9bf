/*
 * Holds one row's views so the holder reaches them without repeated lookups; every field is set
 * from outside and starts null.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;

/**
 * The views of a ChipRowAdapter row (layout item_marker) that its holder works with.
 */
public final class ChipRowBinding {
    public LinearLayout root;
    public MaterialCheckBox showBox;
    public TextView nameText;
    public ChipGroup lengthGroup;
    public LinearLayout tempoLayout;
    public TextView headerText;
    public Button button;
}
