/*
 * Responds to touch exploration being switched on or off. While it is on, the anchor view is
 * hidden from accessibility; while it is off, the view is exposed. This happens only when the
 * host's editor exists and its input type is 0. Equality and hashing delegate to the host, so two
 * wrappers around equal hosts compare as the same listener.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final AttachListener host;

    public TouchExplorationListener(AttachListener host) {
        this.host = host;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TouchExplorationListener that)) return false;
        return host.equals(that.host);
    }

    @Override
    public int hashCode() {
        return host.hashCode();
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        // host.target must be an InputState, or this cast throws.
        final var s = (InputState) host.target;
        final TextView editor = s.editor;
        if (editor == null) return;

        if (editor.getInputType() != 0) return;
        final var view = s.anchorView;
        final var importance = enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES;
        final WeakHashMap views = ViewStateRegistry.views;
        view.setImportantForAccessibility(importance);
    }
}
