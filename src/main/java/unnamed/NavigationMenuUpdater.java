/*
 * Navigation listener that holds its menu view only weakly. Once that view has been collected, the
 * next destination change removes the listener from the controller. Otherwise, for destinations
 * that are not NamedAttributeItem, it walks the menu items and marks those matching the
 * destination as checked.
 */
package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

// Keeps the checked menu item in sync with the current destination; the variant selects the view type.
public final class NavigationMenuUpdater implements DestinationChangedListener {
  public final byte variant;
  public WeakReference viewReference;
  public NavController navController;

  public NavigationMenuUpdater(byte variant) {
    this.variant = variant;
  }

  @Override
  public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle args) {
    switch (variant) {
      case 0: {
        NavigationView menu = (NavigationView) viewReference.get();
        if (menu == null) navController.p.remove(this);
        else if (!(destination instanceof NamedAttributeItem)) {
          Menu items = menu.getMenu();
          // Variant 0 sets the checked state of every item, so items that don't match are
          // unchecked.
          for (int index = 0, size = items.size(); index < size; ++index) {
            MenuItem item = items.getItem(index);
            item.setChecked(NavigationSupport.matchDestination(destination, item.getItemId()));
          }
        }
        return;
      }
      default: {
        NavigationBar bnv = (NavigationBar) viewReference.get();
        if (bnv == null) navController.p.remove(this);
        else if (!(destination instanceof NamedAttributeItem)) {
          Menu items = bnv.getMenu();
          for (int index = 0, size = items.size(); index < size; ++index) {
            MenuItem item = items.getItem(index);
            // This variant only sets checked on matching items and never unchecks the others.
            if (NavigationSupport.matchDestination(destination, item.getItemId())) {
              item.setChecked(true);
            }
          }
        }
      }
    }
  }
}
