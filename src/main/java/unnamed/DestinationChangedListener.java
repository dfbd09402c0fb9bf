/*
 * Callback interface receiving the navigation controller, the destination reached and that
 * destination's argument bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public interface DestinationChangedListener {
    void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments);
}
