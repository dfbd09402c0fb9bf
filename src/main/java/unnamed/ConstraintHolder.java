/*
 * Keeps a thumbnail item's binding and its owning adapter, and passes the binding's root, cast to
 * ConstraintLayout, to the superclass as the item view.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintHolder extends AnimatedHolder {

    public CancellableJob content;
    public final PageThumbnailAdapter owner;
    public final ItemThumbnailBinding binding;

    public ConstraintHolder(PageThumbnailAdapter owner, ItemThumbnailBinding binding) {
        super((ConstraintLayout) binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
