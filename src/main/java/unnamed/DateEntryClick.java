/*
 * Click listener for a row of set lists by date that forwards the row's item to its adapter's open
 * callback.
 */
package unnamed;

import android.view.View;

/**
 * A click on a row of the set lists by date: kind 8 hands the row's SetEntry (item) to the
 * click callback of its DateEntryAdapter (owner).
 */
public final class DateEntryClick implements View.OnClickListener {
    public final byte kind;
    public Object owner;
    public Object item;

    public DateEntryClick(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 8 has an action; any other kind throws instead of ignoring the click. owner
        // must be a DateEntryAdapter, since it is cast on each click.
        if (kind != 8) {
            throw new IllegalStateException("No click action for kind " + kind);
        }
        ((DateEntryAdapter) owner).onOpen.invoke(item);
    }
}
