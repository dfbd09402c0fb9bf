/*
 * Holds references to the views of one set screen and has no logic of its own. All fields are
 * public and start as null. Nothing in the class fills them, so the code that binds the layout
 * must set each one before SetFragment reads it.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

/** The views of a set's screen (layout 2131492931) that SetFragment works with. */
public final class SetBinding {
    public LinearLayout root;
    public TextView titleText;
    public TextView subtitleText;
    public Chip primaryChip;
    public Chip secondaryChip;
    public TextView infoText;
    /** Shown while the set holds no pieces. */
    public TextView emptyText;
    /** The pieces of the set, in their order. */
    public RecyclerView list;

    /*
     * The same views under the names of the set's content they show (SetFragment.render): the
     * date and note line, the dates line, the people line, the chips that edit the set and open
     * its licenses, and the list of pieces.
     */
    public TextView metaText;
    public TextView performancesText;
    public TextView rehearsalsText;
    public Chip editChip;
    public Chip licensesChip;
    public RecyclerView recycler;
}
