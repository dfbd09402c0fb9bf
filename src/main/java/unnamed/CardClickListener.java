/*
 * Routes a click to one of the holder's two handlers by kind; holder and entry must be set before
 * a click arrives.
 */
package unnamed;

import android.view.View;

/**
 * Clicks on a file card: kind 1 is the card's edit button (the holder's edit handler gets the
 * entry); kind 0, the card itself, and kind 2, a chip of a linked entry, open the entry.
 */
public final class CardClickListener implements View.OnClickListener {
    public final byte kind;
    public SourceCardViewHolder holder;
    public FragmentWrapper entry;

    public CardClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 1 calls onItemLongClick; every other kind, not only 0 and 2, calls onItemClick.
        if (this.kind == 1) {
            this.holder.onItemLongClick.invoke(this.entry);
        } else {
            this.holder.onItemClick.invoke(this.entry);
        }
    }
}
