/*
 * A dialog click listener whose behavior is chosen by the kind byte. The three untyped fields hold
 * different objects for each kind and must be set before the click. Kind 0 keeps the checked
 * items, turns their uri strings into Uri objects and passes the list to a callback, but only when
 * the list is not empty. Kind 1 reads a set id and a work id from a Bundle, finds that set list in
 * the view model's current document and starts an action on it. Every other kind builds a
 * CallbackDispatcher of kind 17 and applies it to the current value of a view model field.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final byte kind;
    public Object payload;
    public Object owner;
    public Object selection;

    public DialogClickHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0 -> {
                ArrayList fileUris = (ArrayList) payload;
                Mapper onPick = (Mapper) owner;
                boolean[] checked = (boolean[]) selection;
                ArrayList result = new ArrayList();
                int idx = 0;
                Iterator it = fileUris.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    int idx1 = idx + 1;
                    // The index can only become negative by overflowing past Integer.MAX_VALUE;
                    // that case is rejected before it is used to index checked.
                    if (idx < 0) {
                        CollectionUtilsKt.throwIndexOverflow();
                        throw null;
                    }
                    ParsedItem parsedElement = (ParsedItem) next;
                    // The checked array is read in the same order as the list, so it must have at
                    // least as many entries as the list has items.
                    if (checked[idx]) {
                        result.add(next);
                    }
                    idx = idx1;
                }
                ArrayList result2 = new ArrayList(ListUtils.sizeOrDefault(result, 10));
                Iterator idx2 = result.iterator();
                while (idx2.hasNext()) {
                    Object parsedElement2 = idx2.next();
                    Uri uri = Uri.parse(((ParsedItem) parsedElement2).uri);
                    result2.add(uri);
                }
                // An empty selection becomes null, so the callback is never called with an empty
                // list.
                ArrayList uris = !result2.isEmpty() ? result2 : (ArrayList) null;
                if (uris != null) {
                    onPick.map(uris);
                }
            }

            case 1 -> {
                InstrumentDialogFragment df = (InstrumentDialogFragment) payload;
                Bundle caretPos = (Bundle) owner;
                TaggedHolder outTag = (TaggedHolder) selection;

                SetsViewModel vm = (SetsViewModel) df.viewModel.getValue();
                String setId = caretPos.getString("set");
                // Both ids are required: a missing key fails at checkNotNull, before the id
                // validators run.
                Intrinsics.checkNotNull(setId);
                SetListId.validate(setId);
                String workId = caretPos.getString("work");
                Intrinsics.checkNotNull(workId);
                EntryId.requireNotBlank(workId);
                String automationId = ((MaterialAutoCompleteTextView) outTag.payload).getText().toString();
                Object loadResult = vm.currentData;
                // Missing data at any level (no current result, no document or no set lists)
                // leaves setListRef null, and the click then does nothing.
                Object state = loadResult != null ? ((LoadResult) loadResult).document : null;
                Document doc = (Document) state;
                Iterable setLists = doc != null ? doc.setLists : null;
                Object setListRef = null;
                if (setLists != null) {
                    Iterator it2 = setLists.iterator();
                    while (it2.hasNext()) {
                        Object listRef = it2.next();
                        if (((SetList) listRef).setListId.equals(setId)) {
                            setListRef = listRef;
                            break;
                        }
                    }
                }
                SetList setList = (SetList) setListRef;
                if (setList == null) return;
                ActionPayload action = new ActionPayload((byte) 1);
                action.target = setList;
                action.workId = workId;
                action.text = automationId;
                // Orders the writes to the payload fields before the object is handed on to
                // startAction.
                VarHandle.storeStoreFence();
                vm.startAction(null, action);
            }

            default -> {
                ItemEditDialogFragment fragment = (ItemEditDialogFragment) payload;
                List tagList = (List) owner;
                TagPickerDialog picker = (TagPickerDialog) selection;

                SetsViewModel vm2 = fragment.getViewModel();
                CallbackDispatcher tagSelectUpdate = new CallbackDispatcher((byte) 17);
                tagSelectUpdate.target = tagList;
                tagSelectUpdate.extra = picker;
                VarHandle.storeStoreFence();
                ExportQueue tagLiveData = vm2.mutableResult;
                Object currentSelection = tagLiveData.d();
                // If d() returns null, null is passed to g() and the dispatcher is not called.
                tagLiveData.g(currentSelection != null ? tagSelectUpdate.invoke(currentSelection) : null);
            }
        }
    }
}
