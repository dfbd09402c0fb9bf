/*
 * Lifecycle observer that reacts only to destruction: it removes its key from a shared set of busy
 * keys and recomputes the loading flag from the keys left; the other callbacks are empty.
 */
package de.midenor.notenkladde.ui;

import java.util.LinkedHashSet;

import unnamed.LazyViewModel;
import unnamed.SetLicensesViewModel;
import unnamed.TaggedHolder;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

public final class BusyIndicatorKt$reportBusy$2 implements DefaultLifecycleObserver {
    public String $key;
    public LazyViewModel<SetLicensesViewModel> $busyState;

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
        // Drop this key; the indicator stays busy while any other key remains.
        SetLicensesViewModel busyState = this.$busyState.getValue();
        String key = this.$key;
        // Removing a key that is absent, for example one already removed, leaves the set
        // unchanged, yet loading is still set from its emptiness.
        TaggedHolder activeKeys = busyState.selection;
        ((LinkedHashSet) activeKeys.payload).remove(key);
        busyState.loading.setValue(!((LinkedHashSet) activeKeys.payload).isEmpty());
    }
}
