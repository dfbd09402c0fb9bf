/*
 * Keeps instances in an insertion-ordered map and tears them all down in closeAll. Each instance
 * is marked cleared, its keyed values and then its registered closeables are closed while that
 * collection's lock is held, and onCleared runs. The map is emptied last.
 */
package unnamed;

import java.io.Closeable;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class CloseableCache extends androidx.lifecycle.ViewModelStore {
    public final LinkedHashMap entries = new LinkedHashMap();

    public final void closeAll() {
        Iterator it = this.entries.values().iterator();
        while (it.hasNext()) {
            ViewModelInstance viewModelInstance = (ViewModelInstance) it.next();
            viewModelInstance.cleared = true;
            synchronized (viewModelInstance.keyedValues) {
                Iterator it2 = viewModelInstance.keyedValues.values().iterator();
                while (it2.hasNext()) {
                    ViewModelInstance.closeResource(it2.next());
                }
            }
            synchronized (viewModelInstance.closeables) {
                Iterator it3 = viewModelInstance.closeables.iterator();
                while (it3.hasNext()) {
                    ViewModelInstance.closeResource((Closeable) it3.next());
                }
            }
            viewModelInstance.onCleared();
        }
        // This is reached only after every instance was cleared without throwing, so an exception
        // leaves all entries in the map.
        this.entries.clear();
    }
}
