/*
 * Adds nothing to RecyclerView.ViewHolder except a shared abstract base; itemView goes straight to
 * the super constructor.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder of the app's lists: RecyclerView's ViewHolder for one item view, which the item
 * animators move, fade and recycle.
 */
public abstract class AnimatedHolder extends RecyclerView.ViewHolder {

    public AnimatedHolder(View itemView) {
        super(itemView);
    }
}
