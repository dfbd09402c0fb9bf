/*
 * One activity's delegate: it registers itself in the shared list on construction and applies the
 * shared default when asked.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.ref.WeakReference;

/**
 * The night mode part of one activity, over that activity's AppCompatDelegate. It is listed in
 * NightModeDelegate.activeDelegates while the activity lives (a weak reference, so a destroyed
 * activity drops out by itself).
 */
public final class NightModeDelegateImpl extends NightModeDelegate {
    public final AppCompatDelegate delegate;

    public NightModeDelegateImpl(AppCompatDelegate delegate) {
        this.delegate = delegate;
        // Registration takes delegatesLock, the same lock any walk of activeDelegates must hold.
        synchronized (NightModeDelegate.delegatesLock) {
            NightModeDelegate.activeDelegates.add(new WeakReference(this));
        }
    }

    /**
     * Applies the default night mode to the activity; allowRecreation lets AppCompat recreate the
     * activity when the new mode needs other resources.
     */
    public final boolean applyNightMode(boolean allowRecreation) {
        // -100 means no default was ever set: nothing is applied and false is returned; any other
        // value goes straight to AppCompat and gives true.
        if (NightModeDelegate.defaultNightMode == -100) {
            return false;
        }
        this.delegate.setLocalNightMode(NightModeDelegate.defaultNightMode);
        return true;
    }
}
