/*
 * Keeps what a cascading menu's hover events share: the open menus and one handler for delayed
 * actions.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * The hover state of a cascading popup menu: the chain of open menus (ShowingMenu, root first)
 * and the handler on which hovering an item posts its delayed submenu action, tagged with the
 * hovered menu so leaving that menu cancels it. TaggedHolder kind payloads of this type handle the
 * hover events.
 */
public final class CascadingMenu {
    /**
     * Bound to the main looper, so posted submenu actions run on the UI thread whichever thread
     * builds this object.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList showingMenus = new ArrayList();
    /** True while a hover action closes the next menu, so that menu closes without animating. */
    public boolean shouldCloseImmediately;
}
