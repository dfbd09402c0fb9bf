/*
 * When a compound button turns checked, this adds the (mapKey, mapValue) pair to the inner map
 * stored under Identifier.of(key). That map sits in the pending JoinPreviewState of the owner
 * dialog's view model. A rebuilt state is then posted with every other field copied. Unchecking
 * changes nothing, and all four fields must be set before the button fires.
 */
package unnamed;

import android.widget.CompoundButton;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CheckedStateListener implements CompoundButton.OnCheckedChangeListener {
  public SetDetailsDialog owner;
  public String key;
  public ItemKey mapKey;
  public ItemValue mapValue;
  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    boolean isChecked = checked;
    SetDetailsDialog dialog = owner;
    String string = key;
    ItemKey itemKey = mapKey;
    ItemValue itemValue = mapValue;
    if (isChecked) {
      CopyViewModel viewModel = dialog.getViewModel();
      ExportQueue liveData = viewModel.pendingEvents;
      JoinPreviewState state = (JoinPreviewState) liveData.d();
      Map<Identifier, Map<ItemKey, ItemValue>> updatedItems;
      // With no current state there is nothing to extend, so no event is posted.
      if (state != null) {
        Map<Identifier, Map<ItemKey, ItemValue>> sideItems = state.sides;
        Identifier key1 = Identifier.of(string);
        Map<ItemKey, ItemValue> prev = sideItems.get(Identifier.of(string));
        if ((prev == null)) {
          prev = (Map) EmptyMapHolder.INSTANCE;
        }
        // A missing or empty side becomes an immutable singleton. Otherwise a LinkedHashMap copy
        // keeps the existing order and overwrites any value already under itemKey.
        if (prev.isEmpty()) {
          prev = Collections.singletonMap(itemKey, itemValue);
        } else {
          LinkedHashMap mapping = new LinkedHashMap<>(prev);
          mapping.put(itemKey, itemValue);
          prev = mapping;
        }
        // The same copy-or-singleton step is repeated one level up, so the outer map read from the
        // state is not mutated in place.
        if (!sideItems.isEmpty()) {
          LinkedHashMap mapping = new LinkedHashMap<>(sideItems);
          mapping.put(key1, prev);
          updatedItems = mapping;
        } else {
          updatedItems = Collections.singletonMap(key1, prev);
        }
        String newName = state.key;
        String value = state.title;
        List items = state.pages;
        boolean route = state.withAnnotations;

        JoinPreviewState newState = new JoinPreviewState(newName, value, items, route, updatedItems);
        liveData.g(newState);
      }
    }
  }
}
