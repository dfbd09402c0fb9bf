/*
 * Holds just the callback a row uses for clicks; dispatcher stays null until assigned.
 */
package unnamed;

/**
 * A row that hands the file it shows (a FragmentWrapper) to its dispatcher when it is clicked
 * (RunnableTask kind 1).
 */
public final class ViewerHolder {
    public Dispatcher dispatcher;

    /** Receives the clicked file. */
    public interface Dispatcher {
        void dispatch(FragmentWrapper file);
    }
}
