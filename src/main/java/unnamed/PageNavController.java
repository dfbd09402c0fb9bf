/*
 * Bundles the score view, its frame and the navigation bar built over both, so callers reach the
 * buttons through one object.
 */
package unnamed;

import android.widget.FrameLayout;

import de.midenor.notenkladde.ui.display.ScoreView;

/**
 * The page navigation of the score screen: the navigation buttons over the score view (navBar)
 * and host, which shows a title for the screen in the app bar.
 */
public final class PageNavController {
    public final ScoreView score;
    public final FrameLayout root;
    public final PageNavBinding navBar;
    /**
     * The constructor does not set this; it stays null until a caller assigns it.
     */
    public Mapper host;

    public PageNavController(ScoreView score, FrameLayout root) {
        this.score = score;
        this.root = root;
        this.navBar = new PageNavBinding(score, root);
    }
}
