/*
 * Adds nothing to BaseViewHolder, passing its view to the superclass.
 */
package unnamed;

import android.view.View;

public final class ViewHolder extends BaseViewHolder {
    public ViewHolder(View view) {
        super(view);
    }
}
