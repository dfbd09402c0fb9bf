/*
 * Dismisses the held dialog once its lifecycle owner is destroyed; the other lifecycle callbacks
 * are left empty.
 */
package de.midenor.notenkladde.ui.annotations;

import android.app.Dialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

public final class LayersPanelKt$dismissWithView$1 implements DefaultLifecycleObserver {
    public Dialog $dialog;

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // A null $dialog would throw here, so it must be set before the owner is destroyed.
        this.$dialog.dismiss();
    }
}
