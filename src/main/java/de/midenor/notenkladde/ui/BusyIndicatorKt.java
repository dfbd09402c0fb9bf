/*
 * Feeds one fragment's busy LiveData into a loading flag shared by the whole activity. Each
 * reportBusy call adds its own key to a set held by an activity-scoped SetLicensesViewModel while
 * busy is true and removes it otherwise, then sets loading to whether any key remains. A lifecycle
 * observer on the view's lifecycle takes the key back out when the view goes away.
 */
package de.midenor.notenkladde.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.LinkedHashSet;
import java.util.UUID;

import kotlin.jvm.internal.Reflection;

import unnamed.LazyViewModel;
import unnamed.SetLicensesViewModel;
import unnamed.ThrowableUtil;

/** The busy indicator of MainActivity, as the screens report to it. */
public final class BusyIndicatorKt {

    private BusyIndicatorKt() {
    }

    /**
     * Shows the activity's busy indicator while busy holds true and the fragment's view exists.
     * Each call reports under a key of its own in the activity's busy state; the indicator stays
     * on while any key is busy, and the key is dropped when the view is destroyed.
     */
    @SuppressWarnings("unchecked")
    public static void reportBusy(Fragment fragment, LiveData busy) {
        LazyViewModel<SetLicensesViewModel> busyState = ThrowableUtil.createViewModelLazy(fragment,
                Reflection.getOrCreateKotlinClass(SetLicensesViewModel.class),
                () -> fragment.requireActivity().getViewModelStore(),
                () -> fragment.requireActivity().getDefaultViewModelCreationExtras(),
                () -> fragment.requireActivity().getDefaultViewModelProviderFactory());
        // A fresh random key per call keeps two reports, even from the same fragment, from
        // clearing each other.
        String key = UUID.randomUUID().toString();
        LifecycleOwner owner = fragment.getViewLifecycleOwner();
        busy.observe(owner, value -> {
            SetLicensesViewModel state = busyState.getValue();
            LinkedHashSet keys = (LinkedHashSet) state.selection.payload;
            if (Boolean.TRUE.equals(value)) {
                keys.add(key);
            } else {
                keys.remove(key);
            }
            // Computed from the whole set: with keys A and B busy, A turning false leaves loading
            // true until B also turns false; removing a key that was never added changes nothing.
            state.loading.setValue(!keys.isEmpty());
        });
        BusyIndicatorKt$reportBusy$2 release = new BusyIndicatorKt$reportBusy$2();
        release.$key = key;
        release.$busyState = busyState;
        owner.getLifecycle().addObserver(release);
    }
}
