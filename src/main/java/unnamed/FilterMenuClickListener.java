/*
 * Handles a click in one of two ways chosen by classId, reading its four Object fields, which must
 * be filled before the click or the casts fail. With classId 0 it builds a popup menu anchored at
 * the clicked button, with one item per entry of a list, and hands item clicks to an
 * EntryMenuItemListener. Any other classId toggles a component's name in a fragment's selection
 * set and then asks the fragment to update.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashSet;
import java.util.List;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import de.midenor.notenkladde.R;
import kotlin.jvm.functions.Function2;

public final class FilterMenuClickListener implements View.OnClickListener {
    /**
     * These four fields are cast per branch: for classId 0 they are the button, the FileCard, the
     * entry list and the Function2 callback; otherwise the fragment, the Component, the
     * FileResolver and the LicensedComponent.
     */
    public Object source;
    public Object item;
    public Object payload;
    public Object extra;
    public final byte classId;

    public FilterMenuClickListener(byte classId) {
        this.classId = classId;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0: {
                MaterialButton materialButton = (MaterialButton) this.source;
                FileCard fileCard = (FileCard) this.item;
                List list = (List) this.payload;
                Function2 callback = (Function2) this.extra;
                FragmentWrapper viewerEntry = fileCard.opens;
                Context context = materialButton.getContext();
                AnchoredPopupMenu popupMenu = new AnchoredPopupMenu();
                MenuBuilder menu = new MenuBuilder(context);
                popupMenu.menu = menu;
                SharedCallback menuCallback = new SharedCallback((byte) 25);
                menuCallback.target = popupMenu;
                menu.setCallback(menuCallback);
                MenuPopupHelper popupHelper = new MenuPopupHelper(context, menu, materialButton, false, androidx.appcompat.R.attr.popupMenuStyle, 0);
                popupMenu.popupHelper = popupHelper;
                popupHelper.setGravity(0);
                popupHelper.setOnDismissListener(new PopupDismissListener());
                String string = materialButton.getContext().getString(R.string.meta_contributor_unknown);
                // i is each item's id and order; the negative check throws if the counter has
                // wrapped past Integer.MAX_VALUE.
                int i = 0;
                for (Object obj : list) {
                    int i2 = i + 1;
                    if (i < 0) {
                        CollectionUtils.throwIndexOverflow();
                    }
                    FragmentWrapper viewerEntry2 = (FragmentWrapper) obj;
                    // Item id and order both equal the entry's position in list, so the third
                    // entry gets id 2 and sorts third.
                    popupMenu.menu.add(0, i, i, TextFormats.formatEntry(viewerEntry2.label, string, materialButton.getContext().getString(SharedHelpers.getTypeLabelRes(viewerEntry2.type))));
                    i = i2;
                }
                // The listener gets the same list the items were built from, together with the
                // card's own entry and the callback.
                EntryMenuItemListener listener = new EntryMenuItemListener();
                listener.callback = callback;
                listener.entry = viewerEntry;
                listener.entries = list;
                popupMenu.itemClickListener = listener;
                MenuPopupHelper helper = popupMenu.popupHelper;
                // A popup that is already showing is left as it is rather than shown a second
                // time.
                if (!helper.isShowing()) {
                    // tryShow shows the popup at its anchor; it fails only without an anchor view.
                    if (!helper.tryShow()) {
                        ThrowHelper.failState("MenuPopupHelper cannot be used without an anchor");
                    }
                }
                return;
            }
            default: {
                AccountSettingsFragment fragment = (AccountSettingsFragment) this.source;
                Component component = (Component) this.item;
                FileResolver fileResolver = (FileResolver) this.payload;
                LicensedComponent licensedComponent = (LicensedComponent) this.extra;
                LinkedHashSet selected = (LinkedHashSet) fragment.selected;
                String name = component.name;
                // Toggle the component's selection.
                if (!selected.remove(name)) {
                    selected.add(name);
                }
                // update runs after the toggle, so it sees the new selection.
                fragment.update(fileResolver, name, licensedComponent.modules);
                return;
            }
        }
    }
}
