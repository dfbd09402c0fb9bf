/*
 * Turns a tap on an export menu item into one callback call with two arguments, the card's entry
 * and the entry picked from the list; it always reports the click as handled.
 */
package unnamed;

import android.view.MenuItem;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The item listener of a card's export menu: the items are the card's exportable entries, each
 * with its position as item id; picking one hands the card's own entry and the picked one to
 * callback.
 */
public final class EntryMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public Function2 callback;
    public FragmentWrapper entry;
    public List entries;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The item id is used directly as the index into entries, so ids must stay in 0..size-1 or
        // get throws.
        this.callback.invoke(this.entry, this.entries.get(item.getItemId()));
        return true;
    }
}
