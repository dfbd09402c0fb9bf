/*
 * Holds public, mutable references to the views of one capture-screen layout. The class has no
 * constructor logic, so every field stays null until the code that inflates the layout assigns it,
 * and nothing here checks that it was assigned. The fields cover several kinds of view: buttons,
 * linear layouts, text views, a chip group and a chip, card views, an image view, a page marking
 * view and a scroll view. Code that reads a field before the layout is bound gets null.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import de.midenor.notenkladde.ui.capture.PageMarkingView;

/**
 * The views of the capture screen's layout (CaptureFragment), named after their view ids where
 * the layout gives them no other role: the photo with the page marking over it, the details form
 * and the buttons of each capture step.
 */
public final class BindingHolder {
    public ConstraintLayout root;
    public Button button6274;
    public Button button6361;
    public Button button6387;
    public ChipGroup chipGroup;
    public Button button6406;
    public Button button6407;
    public LinearLayout layout6453;
    public LinearLayout layout6466;
    public TextView textView6467;
    public Button button6555;
    public LinearLayout layout6558;
    public MaterialCardView card;
    public Button button6592;
    public TextView textView6593;
    /** The card that shows the pages being imported (the card itself) and its text. */
    public MaterialCardView rangeBar;
    public TextView rangeLabel;
    /** The button that applies the marked page corners (the same view as button6361). */
    public Button button;
    public Button button6596;
    public Button button6665;
    public LinearLayout layout6666;
    public Button button6766;
    public Button button6769;
    public PageMarkingView pageMarkingView;
    public ImageView photoView;
    public LinearLayout layout6839;
    public TextView textView6842;
    public NestedScrollView scrollView;
    public Button button6853;
    public Button button6866;
    public Chip markingChip;
    public Button button7003;
}
