/*
 * Flips one About entry between expanded and collapsed when its button is tapped, then rebinds the
 * entry's items.
 */
package unnamed;

import android.view.View;

import java.util.LinkedHashSet;

/**
 * The "more" button of an About entry (kind 1): expands the entry's item list, or collapses it
 * again, and shows the list anew. The expanded entries are kept by title in owner's state.
 */
public final class ToggleClickHandler implements View.OnClickListener {
    public final byte kind;
    public BuilderFactory owner;
    public EntryInfo info;
    public Holder views;
    public AboutEntry entry;

    public ToggleClickHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        LinkedHashSet expanded = (LinkedHashSet) this.owner.state;
        String key = this.info.title;
        // remove returns false when the title was absent, so one tap adds it and the next removes
        // it.
        if (!expanded.remove(key)) {
            expanded.add(key);
        }
        this.owner.bindItemList(this.views, key, this.entry.items);
    }
}
