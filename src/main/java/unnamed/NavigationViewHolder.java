/*
 * Mutable holder for one NavigationView reference, which starts out null.
 */
package unnamed;

import com.google.android.material.navigation.NavigationView;

public final class NavigationViewHolder implements HolderMarker {
	public NavigationView navigationView;
}
