/*
 * Every setter here except post calls setValue, so each of them must run on the main thread. post
 * hands the value to postValue, which dispatches it later on the main thread. Readers use d, and
 * screens observe with e.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A view model's observable value (a MutableLiveData): screens observe it with their view
 * lifecycle, the view model sets it. The short names are the ones the callers use: g sets the
 * value, d reads it, e observes it; update sets it too, post sets it from any thread, complete
 * sets the value that settles a pending result (null once it was reported).
 */
public class ExportQueue extends MutableLiveData {

    /**
     * With no initial value, d returns null until the first set.
     */
    public ExportQueue() {
        super();
    }

    /**
     * An initial value counts as set, so an observer added with e receives it when its owner
     * starts.
     */
    public ExportQueue(Object initial) {
        super(initial);
    }

    /** Sets the value on the main thread; observers are told at once. */
    public final void g(Object value) {
        setValue(value);
    }

    /** The current value, null when none was set. */
    public final Object d() {
        return getValue();
    }

    /** Observes the value while owner is at least started. */
    public final void e(LifecycleOwner owner, Observer observer) {
        observe(owner, observer);
    }

    /**
     * This does the same as g and must be called on the main thread.
     */
    public final void update(Object value) {
        setValue(value);
    }

    /** Sets the value from any thread; observers are told on the main thread. */
    public final void post(Object value) {
        // If several values are posted before the main thread runs, observers get only the last
        // one.
        postValue(value);
    }

    /**
     * This calls setValue directly, so null is stored and dispatched like any other value.
     */
    public final void complete(Object value) {
        setValue(value);
    }

    /** Sets the value on the main thread, as g does. */
    public final void set(Object value) {
        setValue(value);
    }

    /** Publishes a new value on the main thread, as update does. */
    public final void emit(Object value) {
        setValue(value);
    }
}
