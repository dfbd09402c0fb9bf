/*
 * Mutable pairing of a page's status and progress, both null until set.
 */
package unnamed;

public final class PageState2 {

    public PageStatus status;

    public PageProgress progress;
}
