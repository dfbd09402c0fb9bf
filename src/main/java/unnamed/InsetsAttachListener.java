/*
 * Removes itself before requesting insets, so it fires at most once per registration.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Asks for a view's window insets once it is attached (insets can only be requested while
 * attached), then stops listening.
 */
public final class InsetsAttachListener implements View.OnAttachStateChangeListener {

    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * Nothing to do on detach, because the listener is already removed after the first attach.
     */
    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
