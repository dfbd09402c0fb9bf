/*
 * Base for the project's view models. clear releases the resources registered in keyedValues and
 * closeables in a fixed order: flag first, then keyed values, then closeables, and only then the
 * subclass's onCleared hook.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A view model kept in a CloseableCache (the project's view model store). When the cache is
 * cleared, the model is marked cleared, the values under keyedValues and the closeables are
 * closed, and then onCleared runs. It is an AndroidX ViewModel too, so viewModelScope works on it.
 */
public abstract class ViewModelInstance extends ViewModel {
    /** Values stored under a key; those that are Closeable are closed with the model. */
    public final Map keyedValues = new HashMap();
    /** Resources closed with the model. */
    public final Set closeables = new LinkedHashSet();
    /**
     * volatile, so a thread other than the one that ran clear sees the flag without further
     * locking.
     */
    public volatile boolean cleared;

    /** Called once the model's resources are closed; subclasses release what else they hold. */
    @Override
    public void onCleared() {
    }

    /**
     * Clears this model as CloseableCache.closeAll does for each of its models: marks it cleared,
     * closes its keyed values and closeables, then runs onCleared.
     */
    public final void clear() {
        // The flag is set before anything is closed, so a reader can already see cleared while
        // resources are still being closed.
        cleared = true;
        // The lock is the collection itself, so code that changes it while holding the same lock
        // cannot run during this loop.
        synchronized (keyedValues) {
            for (Object value : keyedValues.values()) {
                closeResource(value);
            }
        }
        synchronized (closeables) {
            for (Object value : closeables) {
                closeResource(value);
            }
        }
        // Runs last, so a subclass finds its registered resources already closed when onCleared is
        // called.
        onCleared();
    }

    /** Closes value when it is Closeable; an IOException is rethrown unchecked. */
    public static void closeResource(Object value) {
        if (value instanceof Closeable) {
            try {
                ((Closeable) value).close();
            } catch (IOException e) {
                // A failing close ends clear right here: the values after it stay open and
                // onCleared is not reached.
                throw new RuntimeException(e);
            }
        }
    }
}
