/*
 * Long-click listener that passes its two stored fragment wrappers to the owner's textFormatter
 * and returns true to consume the event.
 */
package unnamed;

import android.view.View;

public final class LongClickHandler implements View.OnLongClickListener {
    public FragmentWrapper first;
    public SourceCardViewHolder owner;
    public FragmentWrapper second;

    @Override
    public final boolean onLongClick(View view) {
        this.owner.textFormatter.invoke(this.first, this.second);
        return true;
    }
}
