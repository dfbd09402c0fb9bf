/*
 * Base type keeping listeners in insertion order; adding the same listener twice leaves the set
 * unchanged.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class ListenerHost extends BaseFragment {
	public final LinkedHashSet<ListenerCallback> listeners = new LinkedHashSet<>();

	public void addListener(ListenerCallback listener) {
		this.listeners.add(listener);
	}
}
