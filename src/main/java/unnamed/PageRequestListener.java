/*
 * A callback that applies one stroke-list mapping to every page that is visible at the moment.
 */
package unnamed;

/**
 * Told to rewrite the strokes of every page in view at once (an erase across the visible pages):
 * observer maps a page's stroke list to its new list.
 */
public interface PageRequestListener {
    void onRangeRequested(Mapper observer);
}
