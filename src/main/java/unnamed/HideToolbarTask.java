/*
 * A task that finishes an action bar show or hide animation for a WindowSource. The state byte
 * fixed at construction picks which one. The hide path resets translations, hides the container,
 * releases the resolver and asks for insets again. The show path only clears the pending action
 * and requests a layout.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class HideToolbarTask extends ExportFactory {
    public final byte state;
    public final WindowSource owner;

    public HideToolbarTask(WindowSource windowSource, byte b) {
        this.state = b;
        this.owner = windowSource;
    }

    // State 0 finishes hiding the action bar container; any other state finishes showing it.
    @Override
    public final void run() {
        byte b = this.state;
        WindowSource windowSource = this.owner;
        switch (b) {
            case 0:
                // In overlay mode the content view and container are moved back to zero
                // translation, so nothing stays offset after the container is gone.
                if (windowSource.overlayMode) {
                    View contentView = windowSource.contentView;
                    if (contentView != null) {
                        contentView.setTranslationY(0.0f);
                        windowSource.actionBarContainer.setTranslationY(0.0f);
                    }
                }
                // 8 is View.GONE, so the container also stops taking layout space.
                windowSource.actionBarContainer.setVisibility(8);
                windowSource.actionBarContainer.setTransitioning(false);
                // The stored pending action is cleared on both paths once the animation it tracked
                // has ended.
                windowSource.pendingAction = null;
                FileResolver fileResolver = windowSource.resolver;
                if (fileResolver != null) {
                    // The key is released first and then both references are nulled, so a second
                    // run skips the release.
                    fileResolver.release(windowSource.resolverKey);
                    windowSource.resolverKey = null;
                    windowSource.resolver = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = windowSource.overlay;
                if (actionBarOverlayLayout != null) {
                    WeakHashMap weakHashMap = ViewTags.tags;
                    // The overlay asks for window insets to be applied again, since the
                    // container's visibility has changed.
                    ViewCompatHelper.requestApplyInsets(actionBarOverlayLayout);
                    return;
                }
                return;
            default:
                windowSource.pendingAction = null;
                // A relayout is requested so the shown container is measured and placed.
                windowSource.actionBarContainer.requestLayout();
                return;
        }
    }
}
