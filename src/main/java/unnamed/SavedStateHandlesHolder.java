/*
 * Saved-state provider that merges state restored from the registry with the current state of
 * every SavedStateHandle held by a lazily obtained view model. restoreState takes this provider's
 * bundle out of the registry once, and saveState writes it back together with each handle's bundle
 * under that handle's key. saveState then clears the restored flag, so the next restoreState
 * consumes from the registry again.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class SavedStateHandlesHolder implements SavedStateProvider {
    public SavedStateRegistry registry;
    public boolean restored;
    public Bundle restoredState;
    public Lazy lazyHandles;

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        Bundle previousState = this.restoredState;
        if (previousState != null) {
            // Earlier restored entries are copied in first, so a handle's fresh bundle under the
            // same key replaces its old entry.
            bundle.putAll(previousState);
        }

        for (Map.Entry entry : (Set<Map.Entry>) ((SavedStateHandlesViewModel) this.lazyHandles.getValue()).handles.entrySet()) {
            String key = (String) entry.getKey();
            Bundle savedState = ((SavedStateHandle) entry.getValue()).savedStateProvider.saveState();
            // A handle that returns Bundle.EMPTY is left out of the output.
            if (!ObjectUtils.areEqual(savedState, Bundle.EMPTY)) {
                bundle.putBundle(key, savedState);
            }
        }

        this.restored = false;
        return bundle;
    }

    public final void restoreState() {
        if (!this.restored) {
            // Consuming takes the entry out of the registry, which is why the restored flag guards
            // against reading it twice.
            Bundle consumed = this.registry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle merged = new Bundle();
            Bundle previousState = this.restoredState;
            if (previousState != null) {
                merged.putAll(previousState);
            }

            if (consumed != null) {
                // Registry values are put in after the existing ones, so the registry's value wins
                // when a key appears in both.
                merged.putAll(consumed);
            }

            this.restoredState = merged;
            this.restored = true;
            SavedStateHandlesViewModel handles = (SavedStateHandlesViewModel) this.lazyHandles.getValue();

        }
    }
}
