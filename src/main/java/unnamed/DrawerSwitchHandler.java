/*
 * A single-method interface, so a lambda can supply it; animate chooses between an animated and an
 * instant swap.
 */
package unnamed;

import com.google.android.material.navigation.NavigationView;

/**
 * Swaps two navigation drawers: closes from and opens to (animated when animate is true). The
 * deferred switch of TaggedRunnable kind 11 calls it with the two drawers its binding holds.
 * Nothing in the program implements it yet.
 */
public interface DrawerSwitchHandler {
    void switchDrawers(NavigationView from, NavigationView to, boolean animate);
}
