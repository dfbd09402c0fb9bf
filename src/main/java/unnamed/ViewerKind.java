/*
 * Reordering the constants would change which destination each kind navigates to, since
 * navigateToViewer goes by ordinal.
 */
package unnamed;

/**
 * The viewer an entry opens in (CommonUtils.toCategory): page images, laid-out notation, or a
 * song sheet. AppUtils.navigateToViewer picks the destination by ordinal.
 */
public enum ViewerKind {
    Pages,
    Notation,
    Lyrics
}
