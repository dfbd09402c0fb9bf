/*
 * Plain holder: entries is null until assigned, so a tag that was never filled has no list.
 */
package unnamed;

import java.util.ArrayList;

/** The entries a view keeps under its R.id.notenkladde_entry tag; ViewDragCallback.initTags gives every view of a tree one. */
public final class ViewTag {
    public ArrayList entries;
}
