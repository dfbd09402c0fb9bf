/*
 * Declares the binding step that subclasses write, plus a static entry that runs it again for a
 * given binder.
 */
package unnamed;

/**
 * Binds its data into its views; TaggedRunnable kind 5 refreshes one later, once posted.
 */
public abstract class ViewBinder {
    /** Binds the current data into the views. */
    public abstract void bindViews();

    /** Binds the binder's current data into its views again. */
    public static void refresh(ViewBinder binder) {
        binder.bindViews();
    }
}
