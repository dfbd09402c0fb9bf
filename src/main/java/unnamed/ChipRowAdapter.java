package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.lang.invoke.VarHandle;

import androidx.recyclerview.widget.RecyclerView;
import de.midenor.notenkladde.R;

/**
 * Adapts chips for display in a holder.
 */
public abstract class ChipRowAdapter extends RecyclerView.Adapter<AnimatedHolder> {
    public final ObserverList observers = new ObserverList();
    public boolean hasStableIds = false;

    /**
     * Returns the total number of items in the {@link ChipRowAdapter}.
     *
     * @return The total number of items in the {@link ChipRowAdapter}.
     */
    public abstract int getItemCount();

    /**
     * Gets the ID of the item at the specified position in the list.
     * Returns -1 unless a subclass overrides it.
     *
     * @param position The position of the item in the list.
     * @return The ID of the item at the specified position, or -1.
     */
    public long getItemId(int position) {
        // Without stable IDs every item reports -1.
        return -1;
    }

    /**
     * Returns the view type of the item at the specified position.
     * Returns 0 unless a subclass overrides it.
     *
     * @param position The position of the item in the list.
     * @return The view type of the item at the specified position.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Creates a new view holder for the selected item.
     *
     * @param parent The parent view group.
     * @param viewType The selected item type.
     * @return A new holder for an item, or {@code null} if a required view is missing.
     */
    public AnimatedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent so the holder's owner can add the view later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marker, parent, false);
        // Each required view is looked up in turn; the first one missing is reported with its
        // resource name and no holder is created.
        Chip owned = (Chip) ViewFontUtils.findDescendantById(view, R.id.date);
        // The date, elapsed and count chips are required to exist but are not kept in the binding.
        if (owned == null) {
            // Resolving the resource name works even though the view is absent, because the ID
            // itself is still a valid resource.
            BindingErrors.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.date)));
            return null;
        }
        Chip created = (Chip) ViewFontUtils.findDescendantById(view, R.id.elapsed);
        if (created == null) {
            BindingErrors.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.elapsed)));
            return null;
        }
        Chip countStepOne = (Chip) ViewFontUtils.findDescendantById(view, R.id.count_1);
        if (countStepOne == null) {
            BindingErrors.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.count_1)));
            return null;
        }
        Chip countSixteen = (Chip) ViewFontUtils.findDescendantById(view, R.id.count_16);
        if (countSixteen == null) {
            BindingErrors.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.count_16)));
            return null;
        }
        MaterialCheckBox shown = (MaterialCheckBox) ViewFontUtils.findDescendantById(view, R.id.show);
        if (shown == null) {
            BindingErrors.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.show)));
            return null;
        }
        TextView forcedSend = (TextView) ViewFontUtils.findDescendantById(view, R.id.name);
        if (forcedSend == null) {
            BindingErrors.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.name)));
            return null;
        }
        ChipGroup countStepEight = (ChipGroup) ViewFontUtils.findDescendantById(view, R.id.length);
        if (countStepEight == null) {
            BindingErrors.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.length)));
            return null;
        }
        LinearLayout countStepTwo = (LinearLayout) ViewFontUtils.findDescendantById(view, R.id.tempo);
        if (countStepTwo == null) {
            BindingErrors.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tempo)));
            return null;
        }
        TextView header = (TextView) ViewFontUtils.findDescendantById(view, R.id.header);
        if (header == null) {
            BindingErrors.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header)));
            return null;
        }
        Button button = (Button) ViewFontUtils.findDescendantById(view, 2131296838);
        if (button == null) {
            BindingErrors.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(2131296838)));
            return null;
        }
        // The layout root is assumed to be a LinearLayout; any other root type fails the cast.
        LinearLayout root = (LinearLayout) view;
        ChipRowBinding binding = new ChipRowBinding();
        binding.root = root;
        binding.showBox = shown;
        binding.nameText = forcedSend;
        binding.lengthGroup = countStepEight;
        binding.tempoLayout = countStepTwo;
        binding.headerText = header;
        binding.button = button;
        // The fence orders the binding's field writes before the binding is published to the
        // holder.
        VarHandle.storeStoreFence();
        ChipRowHolder caller = new ChipRowHolder(root);
        caller.binding = binding;
        // The second fence orders the holder's binding write before the holder is returned to its
        // caller.
        VarHandle.storeStoreFence();
        return caller;
    }

    /**
     * Displays the data at the specified position in the holder.
     *
     * @param holder The holder to update.
     * @param position The position of the item within the adapter's data set.
     */
    public abstract void onBindViewHolder(AnimatedHolder holder, int position);

    /**
     * Called when a view holder is recycled. Does nothing by default.
     *
     * @param holder The holder being recycled.
     */
    public void onViewRecycled(AnimatedHolder holder) {
    }
}
