/*
 * Passes saveState straight to the delegate; the other two fields are not read in this class.
 */
package unnamed;

import android.os.Bundle;

public final class SavedStateDelegate implements StateSaver {
    public androidx.lifecycle.a lifecycleRegistry;
    public StateSaver delegate;
    public LifecycleWatcher owner;

    @Override
    public final void saveState(Bundle bundle, String str) {
        this.delegate.saveState(bundle, str);
    }
}
