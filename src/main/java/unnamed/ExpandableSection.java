/*
 * Shows or hides a content view under a toggle view, turning an arrow to match and updating the
 * toggle's accessibility state description. The constructor stores the views and the starting
 * state and applies that state at once without animation. Only then does it attach a click
 * listener that refers back to this section, so no click can arrive before the views reflect the
 * state.
 */
package unnamed;

import android.view.View;

import java.lang.invoke.VarHandle;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

public final class ExpandableSection {

    public final View toggleView;
    public final View arrowView;
    public final View contentView;
    public final Mapper listener;
    public boolean expanded;

    public ExpandableSection(
            View toggleView,
            View arrowView,
            View contentView,
            boolean isExpanded,
            Mapper listener) {
        this.toggleView = toggleView;
        this.arrowView = arrowView;
        this.contentView = contentView;
        this.listener = listener;
        this.expanded = isExpanded;

        // Update UI without animation for initial setup.
        updateExpanded(false);

        // The target is set before the store fence and the listener is registered after it, so the
        // click handler never sees a listener without its target.
        final ActionClickListener clickListener = new ActionClickListener((byte) 5);
        clickListener.target = this;
        VarHandle.storeStoreFence();
        toggleView.setOnClickListener(clickListener);
    }

    /**
     * Reads the expanded field rather than taking it as a parameter, so expanded must already hold
     * the new value. The content is VISIBLE or GONE, and the arrow sits at 180 degrees when
     * expanded and 0 when collapsed. enableAnimation chooses between animating the rotation and
     * setting it directly.
     */
    public final void updateExpanded(boolean enableAnimation) {
        final int visibility =
                this.expanded ? View.VISIBLE : View.GONE;
        this.contentView.setVisibility(visibility);

        final float rotationToDisplay;
        if (this.expanded) {
            rotationToDisplay = 180f;
        } else {
            rotationToDisplay = 0f;
        }
        final View arrowView = this.arrowView;
        if (enableAnimation) {
            arrowView.animate().rotation(rotationToDisplay);
        }
        else {
            arrowView.setRotation(rotationToDisplay);
        }

        final View activeToggleView = toggleView;
        // One of two string resources is chosen by the expanded flag, so the spoken state always
        // follows the same flag as the visibility.
        final String currentContentDescription =
                activeToggleView.getContext().getString(this.expanded ? 2131952204 : 2131952203);
        final WeakHashMap registry = ViewSupport.registry;
        // Sets the toggle's state description (what accessibility services read out), with text
        // matching the current expanded state.
        ViewCompat.setStateDescription(activeToggleView, currentContentDescription);
    }
}
