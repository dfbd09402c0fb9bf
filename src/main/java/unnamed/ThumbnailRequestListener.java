/*
 * Callback for each stroke drawn on a visible page, with that page's index.
 */
package unnamed;

/**
 * Told of a stroke drawn on a page in view: index counts from the first visible page.
 */
public interface ThumbnailRequestListener {
    void onItemRequested(int index, InkStroke stroke);
}
