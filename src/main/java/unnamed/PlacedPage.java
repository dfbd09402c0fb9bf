/*
 * A mutable holder the canvas fills per page; the fields start at 0, 0 and null.
 */
package unnamed;

/**
 * A notation page at its place on the canvas: the top-left corner in unzoomed view pixels and the
 * page, or null when that page is not laid out yet (drawn as a blank sheet).
 */
public final class PlacedPage {
    public float x;
    public float y;
    public PageWithMetadata page;
}
