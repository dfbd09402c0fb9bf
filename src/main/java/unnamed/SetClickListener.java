/*
 * One callback class serves four handlers on a set screen, chosen by kind, and all of them act on
 * the same SetFragment. Kind 0 opens a viewer for the given item, and kind 1 looks up the
 * fragment's current set list in the view model's loaded document, then starts an action that
 * carries the given list. Kind 2 starts a drag for a row holder, and any other kind handles an
 * install status by clearing it and showing a snackbar. Every completed path returns
 * Unit.INSTANCE; the only null return comes after ThrowHelper.failEmpty.
 */
package unnamed;

import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;

import de.midenor.notenkladde.ui.sets.SetFragment;

import java.lang.invoke.VarHandle;
import java.util.List;
import java.util.WeakHashMap;

import com.google.android.material.snackbar.Snackbar;
import kotlin.Unit;

public final class SetClickListener implements Mapper {
    /**
     * Set once in the constructor; fragment must be assigned before invoke runs, because every
     * branch can read it.
     */
    public final byte kind;

    public SetFragment fragment;

    public SetClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        Unit res = null;
        Unit result = Unit.INSTANCE;
        SetFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                FragmentWrapper it = (FragmentWrapper) arg;
                // getClass works as a null check here, so a null argument throws
                // NullPointerException at this line rather than inside the callee.
                it.getClass();
                AppUtils.navigateToViewer(fragment, it);
                return result;
            }
            case 1: {
                List list = (List) arg;
                list.getClass();
                // Kind 1 expects a List; its contents are not examined here and go to the action
                // unchanged as extra.
                SetsViewModel viewModel = fragment.viewModel();
                String setListId = fragment.listId();
                LoadResult currentData = viewModel.currentData;
                // If the current data, its document or its set lists are missing, the call ends
                // without starting an action.
                if (currentData != null) {
                    Document doc = currentData.document;
                    if (doc != null) {
                        Iterable setLists = doc.setLists;
                        if (setLists != null) {
                            SetList setList = null;
                            // Linear search for the first set list whose id equals the fragment's
                            // list id; if none matches, no action is started.
                            for (Object element : setLists) {
                                if (((SetList) element).setListId.equals(setListId)) {
                                    setList = (SetList) element;
                                    break;
                                }
                            }

                            if (setList == null) {
                                return result;
                            }

                            ActionHandler action = new ActionHandler((byte) 1);
                            action.target = setList;
                            action.extra = list;
                            // Orders the writes to the action's fields before the action is handed
                            // to startAction.
                            VarHandle.storeStoreFence();
                            viewModel.startAction(null, action);
                            return result;
                        }
                    }
                }

                return result;
            }
            case 2: {
                AnimatedHolder vh = (AnimatedHolder) arg;
                vh.getClass();
                DragController dragController = fragment.dragHelper;
                // ItemTouchHelper.startDrag checks what was checked here by hand: dragging must be
                // allowed for the row (else "Start drag has been called but dragging is not
                // enabled" is logged), and the holder must be a child of the list the helper is
                // attached to (else that is logged). It then starts the drag from a fresh velocity
                // tracker with dx and dy at zero, all under the tag "ItemTouchHelper".
                dragController.startDrag(vh);

                return result;
            }
            default: {
                InstallStatus it = (InstallStatus) arg;
                // A null status or Deleted does nothing; any other status is reset to null in
                // mutableInstalled before its message is chosen.
                if (it != null && it != InstallStatus.Deleted) {
                    fragment.viewModel().mutableInstalled.setValue(null);
                    int ordinal = it.ordinal();
                    int messageId;
                    SetBinding binding;
                    // Ordinal 0 and ordinal 2 each show their own message, ordinal 1 shows none,
                    // and any higher ordinal goes to ThrowHelper.failEmpty.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                ThrowHelper.failEmpty();
                                return res;
                            }

                            messageId = 2131952158;
                            binding = fragment.binding;
                            binding.getClass();
                            // The snackbar is anchored to the binding's root and uses duration 0,
                            // which is Snackbar.LENGTH_LONG.
                            Snackbar.make((LinearLayout) binding.root, messageId, 0).show();
                        }
                    } else {
                        messageId = 2131952159;
                        binding = fragment.binding;
                        binding.getClass();
                        Snackbar.make((LinearLayout) binding.root, messageId, 0).show();
                    }
                }

                return result;
            }
        }
    }
}
