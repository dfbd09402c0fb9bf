/*
 * Enum of the two page-turn directions, previous and next.
 */
package unnamed;

/** Which way a page turn goes in a work: Back to the previous page, Forward to the next. */
public enum PageDirection {
    Back,
    Forward
}
