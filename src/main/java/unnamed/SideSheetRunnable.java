package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Runs one of two deferred state changes, chosen by kind; target must hold the object type that
 * kind expects.
 */
public final class SideSheetRunnable implements Runnable {
    public byte state;
    public Object target;
    public final byte kind;

    public SideSheetRunnable(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((StateTarget) this.target).applyState(this.state);
                return;
            default:
                {
                    SideSheetBehavior behavior = (SideSheetBehavior) this.target;
                    byte state = this.state;
                    // The sheet view is held weakly and may already be gone, in which case the
                    // state change is dropped.
                    View sheet = (View) behavior.p.get();
                    if (sheet != null) {
                        behavior.z(sheet, state, false);
                    }
                    return;
                }
        }
    }
}
