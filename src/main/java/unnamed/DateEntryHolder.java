/*
 * Keeps the three text views of one date row, looked up once when the holder is made so that
 * binding need not search the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import de.midenor.notenkladde.R;

/**
 * One row of the set lists by date (DateEntryAdapter): the set's name, its date line and the
 * pieces it holds.
 */
public final class DateEntryHolder extends AnimatedHolder {
    public final DateEntryAdapter adapter;
    public final TextView title;
    public final TextView subtitle;
    public final TextView details;

    public DateEntryHolder(DateEntryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The ids must exist in the row layout; findViewById gives null for an id it doesn't find.
        this.title = itemView.findViewById(R.id.set_entry_title);
        this.subtitle = itemView.findViewById(R.id.set_entry_subtitle);
        this.details = itemView.findViewById(R.id.set_entry_details);
    }
}
