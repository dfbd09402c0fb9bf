/*
 * Sits between a ChipGroup and its child views, keeping the group's ChipCheckGroup in step with
 * the Chips added to or removed from it. Each callback handles only direct Chip children of the
 * stored group, then always forwards to the delegate listener if one is set.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.lang.invoke.VarHandle;
import java.util.WeakHashMap;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener
{
    public ViewGroup.OnHierarchyChangeListener delegate;
    public ChipGroup chipGroup;

    @Override
    public final void onChildViewAdded(View parent, View child)
    {
        ChipGroup chipGroup = this.chipGroup;
        if (parent == chipGroup && child instanceof Chip)
        {
            // A chip without an id gets a generated one, because the ChipCheckGroup keys chips by
            // their id.
            if (child.getId() == View.NO_ID)
            {
                WeakHashMap weakHashMap = ViewSupport.animatorMap;
                child.setId(View.generateViewId());
            }
            ChipCheckGroup checkedIdPersistenceListener = chipGroup.h;
            Chip chip = (Chip) child;

            checkedIdPersistenceListener.checkablesById.put(chip.getId(), chip);

            // A chip that arrives already checked is passed to check, so the group's checked state
            // includes it.
            if (chip.isChecked())
            {
                checkedIdPersistenceListener.check(chip);
            }

            TaggedHolder checkedIdListener = new TaggedHolder((byte) 19);
            checkedIdListener.payload = checkedIdPersistenceListener;
            VarHandle.storeStoreFence();

            // The internal listener holds the ChipCheckGroup, linking the chip's later check
            // changes to this group.
            chip.setInternalOnCheckedChangeListener(checkedIdListener);
        }
        ViewGroup.OnHierarchyChangeListener next = this.delegate;
        if (next != null)
        {
            next.onChildViewAdded(parent, child);
        }
    }


    @Override
    public final void onChildViewRemoved(View parent, View child)
    {
        ChipGroup chipGroup = this.chipGroup;
        if (parent == chipGroup && child instanceof Chip)
        {
            ChipCheckGroup checkedIdPersistenceListener = chipGroup.h;
            Chip chip = (Chip) child;
            // Throws NullPointerException if the group has no ChipCheckGroup.
            checkedIdPersistenceListener.getClass();
            // Detaching the internal listener first stops the removed chip from reporting to the
            // group, before its id is dropped from both collections.
            chip.setInternalOnCheckedChangeListener(null);
            checkedIdPersistenceListener.checkablesById.remove(Integer.valueOf(chip.getId()));
            checkedIdPersistenceListener.checkedIds.remove(chip.getId());
        }
        ViewGroup.OnHierarchyChangeListener next = this.delegate;
        if (next != null)
        {
            next.onChildViewRemoved(parent, child);
        }
    }
}
