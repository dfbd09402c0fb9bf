/*
 * Editable factory that builds WatcherEditable instances with an empty watcher list while
 * editableClass is set, and falls back to the platform factory when it is null.
 */
package unnamed;

import android.text.Editable;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class SpannableEditableFactory extends Editable.Factory {
    @Override
    public final Editable newEditable(CharSequence source) {
        // Read once into a local so the null check and the assignment below use the same class.
        Class watcherClass = SpannableEditableFactory.editableClass;
        if (watcherClass != null) {
            WatcherEditable editable = new WatcherEditable(source);
            editable.watchers = new ArrayList();
            editable.watcherClass = watcherClass;
            // Orders the field writes before the editable is returned.
            VarHandle.storeStoreFence();
            return editable;
        } else {
            return super.newEditable(source);
        }
    }

    public static volatile SpannableEditableFactory instance;
    public static final Object lock = new Object();

    public static Class editableClass;
}
