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
}
