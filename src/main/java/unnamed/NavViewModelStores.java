/*
 * Holds named CloseableCache stores in insertion order; clearing the view model closes each store
 * and then empties the map.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The ViewModel for a NavController, holding one store per key.
 */
public final class NavViewModelStores extends ViewModelInstance {
    public static final StoresFactory FACTORY = new StoresFactory((byte) 2);
    public final LinkedHashMap<String, CloseableCache> stores = new LinkedHashMap<>();

    @Override
    public final void onCleared() {
        // closeAll runs on every store before the map is cleared, so no store is dropped without
        // it.
        stores.values().forEach(viewModelStores -> viewModelStores.closeAll());
        stores.clear();
    }

    @Override
    public final String toString() {
        // Keys follow the identity hash in hex, in insertion order; keys a and b give, for
        // example, "NavControllerViewModel{1b2c3d} ViewModelStores (a, b)".
        final StringBuilder builder = new StringBuilder("NavControllerViewModel{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append("} ViewModelStores (");
        final Iterator<String> iterator = stores.keySet().iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        return builder.append(')').toString();
    }
}
