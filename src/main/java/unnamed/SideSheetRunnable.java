package unnamed;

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
                ((ViewFontUtils) this.target).onRetrievalFailed(this.state);
                return;
            default:
                {
                    SideSheetBehavior behavior = (SideSheetBehavior) this.target;
                    byte state = this.state;
                    // The sheet's view reference and its settling call are private to the
                    // library; setState settles the laid-out sheet to the state, or only records
                    // the state while no sheet view is attached.
                    behavior.setState(state);
                    return;
                }
        }
    }
}
