/*
 * Holds the views of one list row, looked up once by id from the item layout, together with the
 * list adapter that owns the row.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import de.midenor.notenkladde.R;

public final class ItemViewHolder extends AnimatedHolder {

    public final TextView titleText;
    public final TextView subtitleText;
    public final MaterialButton actionButton;
    public final View container;
    public final Chip chip;

    public final ItemList adapter;

    public ItemViewHolder(ItemList itemList, View itemView) {
        super(itemView);

        adapter = itemList;
        titleText = itemView.findViewById(R.id.title_text);
        subtitleText = itemView.findViewById(R.id.subtitle_text);
        // These casts fail with a ClassCastException if the layout uses different widget types for
        // these ids.
        actionButton = (MaterialButton) itemView.findViewById(R.id.action_button);
        // The container field is bound to the view with id delete_button.
        container = itemView.findViewById(R.id.delete_button);
        chip = (Chip) itemView.findViewById(R.id.kind_chip);
    }
}
