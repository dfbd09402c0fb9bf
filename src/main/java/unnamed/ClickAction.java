/*
 * Click listener whose kind byte chooses which of the holder's item callbacks gets the target
 * item. Kind 1 goes to the long-click callback and every other value goes to the plain click
 * callback. Both fragment and target must be set before the first click.
 */
package unnamed;

import android.view.View;

public final class ClickAction implements View.OnClickListener {

    //Type tag
    public final byte kind;

    public SourceCardViewHolder fragment;
    public SourceItem target;

    public ClickAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0 -> fragment.onItemClick.invoke(target);
            case 1 -> fragment.onItemLongClick.invoke(target);
            default -> fragment.onItemClick.invoke(target);
        }
    }
}
