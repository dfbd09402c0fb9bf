/*
 * Declares a one-value enum; DEFAULT is its only constant.
 */
package unnamed;

/** How annotations are rendered over a page: DEFAULT draws them as they were written. */
public enum RenderMode {
    DEFAULT
}
