/*
 * Mutable holder of an entry, its position and an extras Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class SavedState2 {
    public SavedState2() {
    }

    public EntryData entry;
    public int position;
    public Bundle extras;
}
