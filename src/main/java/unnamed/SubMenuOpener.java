package unnamed;

public final class SubMenuOpener implements Runnable {
    public SubMenuInfo subMenuHelper;
    public ActionBarHolder item;
    public sn0 dispatcher;
    public TaggedHolder owner;

    /**
     * Closes the previous submenu before opening this item's one. shouldCloseImmediately is true
     * only for that close call.
     */
    @Override
    public final void run() {
        CascadeMenuPopup popup = (CascadeMenuPopup)this.owner.payload;
        ActionBarHolder item = this.item;
        SubMenuInfo subMenuHelper = this.subMenuHelper;
        if(subMenuHelper != null) {
            popup.shouldCloseImmediately = true;
            subMenuHelper.menu.close(false);
            popup.shouldCloseImmediately = false;
        }
        // Disabled items and items without a submenu open nothing.
        if(item.isEnabled() && item.hasSubMenu()) {
            this.dispatcher.s(item, null, 4);
        }
    }
}
