package de.midenor.notenkladde.ui;

import java.util.LinkedHashSet;

import unnamed.LazyViewModel;
import unnamed.SetLicensesViewModel;
import unnamed.TaggedHolder;
import unnamed.ph0;
import unnamed.pp;

public final class BusyIndicatorKt$reportBusy$2 implements pp {
    public String $key;
    public LazyViewModel<SetLicensesViewModel> $busyState;

    @Override
    public final void g(ph0 owner) {
    }

    @Override
    public void a(ph0 owner) {
    }

    @Override
    public void f(ph0 owner) {
    }

    @Override
    public void b(ph0 owner) {
    }

    @Override
    public void c(ph0 owner) {
    }

    @Override
    public void e(ph0 owner) {
        // Drop this key; the indicator stays busy while any other key remains.
        SetLicensesViewModel busyState = this.$busyState.getValue();
        String key = this.$key;
        // The set is shared by all keys, so removing one key leaves the others in place.
        TaggedHolder activeKeys = busyState.activeKeys;
        ((LinkedHashSet) activeKeys.value).remove(key);
        // Busy is recomputed from what remains rather than just cleared. With keys {a, b},
        // removing a keeps it busy.
        busyState.busy.set(!((LinkedHashSet) activeKeys.value).isEmpty());
    }
}
