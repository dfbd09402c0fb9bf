/*
 * Lets the date actions reach the view model that holds a dated-set screen's state.
 */
package unnamed;

/**
 * A screen editing a dated set: its view model holds the screen's state (a DateUiState) in
 * state, which the date picker and the entry delete actions update (RunnableTask kinds 10, 11).
 */
public interface DateFragment {
    ViewModel getViewModel();

    /** The screen's view model: state holds the DateUiState shown, null until loaded. */
    final class ViewModel extends androidx.lifecycle.ViewModel {
        /**
         * Starts out holding null, so readers must handle a screen whose state has not loaded yet.
         */
        public final ExportQueue state = new ExportQueue(null);
    }
}
