package de.midenor.notenkladde.ui.annotations;

import unnamed.i2;
import unnamed.ph0;
import unnamed.pp;

public final class LayersPanelKt$dismissWithView$1 implements pp {
    public i2 $dialog;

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
        // The dialog is dismissed together with its owner, so it never outlives the view that
        // showed it.
        this.$dialog.dismiss();
    }
}
