/*
 * Bound two-argument function reference whose variant picks the action on its receiver. The
 * actions are: updating a thumbnail layout, opening a compare view, toggling or choosing an entry
 * in a copy state, checking a descriptor element, or launching a resize. Each branch casts the
 * receiver and both arguments to the types it expects, so a variant built with mismatched
 * arguments fails with ClassCastException.
 */
package unnamed;

import de.midenor.notenkladde.ui.files.FilesFragment;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Function reference shared by several targets; the variant selects which one is invoked.
public final class LocaleFormatter extends FunctionReference implements Function2 {
  public final byte variant;

  public LocaleFormatter(int parameterCount, Object receiver, Class type, String name, String signature, int flags, byte variant) {
    super(parameterCount, receiver, type, name, signature, flags);
    this.variant = variant;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    byte selector = variant;
    Unit unit = Unit.INSTANCE;
    Object receiver = this.receiver;
    switch (selector) {
      // Page size and margin are both stored before layoutPages runs, so the layout is computed
      // with the two new values together.
      case 0: {
        PixelSize pageSize = (PixelSize) p1;
        int margin = ((Number) p2).intValue();
        ThumbnailViewModel viewModel = (ThumbnailViewModel) receiver;
        viewModel.pageSize = pageSize;
        viewModel.margin = margin;
        viewModel.layoutPages();
        return unit;
      }
      // Variants 1 and 2 behave the same way. They open the compare view for the entry and its
      // base only when the fragment's view model has no pending action.
      case 1: {
        FragmentWrapper entry = (FragmentWrapper) p1;
        FragmentWrapper base = (FragmentWrapper) p2;
        FilesFragment fragment = (FilesFragment) receiver;
        if (fragment.getViewModel().pendingAction.d() == null) AppUtils.navigateToCompare(fragment, entry, base);
        return unit;
      }
      case 2: {
        FragmentWrapper entry = (FragmentWrapper) p1;
        FragmentWrapper base = (FragmentWrapper) p2;
        FilesFragment fragment = (FilesFragment) receiver;
        if (fragment.getViewModel().pendingAction.d() == null) AppUtils.navigateToCompare(fragment, entry, base);
        return unit;
      }
      // When checked, the entry is added to the chosen set; otherwise it is removed. The new set
      // goes into a copy of the state, which is written back through g. Nothing happens unless the
      // current value is a ReadyState.
      case 3: {
        String key = ((EntryId) p1).value;
        boolean checked = (Boolean) p2;
        CopyViewModel viewModel = (CopyViewModel) receiver;
        ExportQueue s = viewModel.state;
        Object value = s.d();
        ReadyState readyState = value instanceof ReadyState ? (ReadyState) value : null;
        if (readyState != null) {
          Set set = readyState.chosen;
          EntryId id = EntryId.of(key);
          s.g(ReadyState.copy$default(readyState, checked ? SetUtils.plus(set, id) : SetUtils.minus(set, id), null, false, 27));
        }
        return unit;
      }
      case 4: {
        String key = ((EntryId) p1).value;
        Choice choice = (Choice) p2;
        CopyViewModel viewModel = (CopyViewModel) receiver;
        ExportQueue s = viewModel.state;
        Object value = s.d();
        ReadyState readyState = value instanceof ReadyState ? (ReadyState) value : null;
        if (readyState != null) {
          Iterable pending = readyState.pieces;
          if (choice == Choice.Join) {
            // Look for the first piece belonging to that entry, and store its choice in the
            // category actions map.
            Iterator iterator = pending.iterator();
            IncomingPiece piece;
            do {
              if (!iterator.hasNext()) {
                // A key with no matching piece aborts the whole update with this exception, before
                // any choice is written.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
              }
              piece = (IncomingPiece) iterator.next();
            } while (!Equality.equalsNullable(piece.firstEntryName(), key));
            // Only a non-Join choice is saved, so choosing Join twice keeps the earlier saved
            // choice. The second search finds the same first matching piece, so the value saved is
            // the one just tested.
            if (readyState.choiceFor(piece) != Choice.Join) {
              Map categoryActions = viewModel.categoryActions;
              EntryId id = EntryId.of(key);
              Iterator firstIterator = pending.iterator();
              IncomingPiece firstPiece;
              do {
                if (!firstIterator.hasNext()) {
                  throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                firstPiece = (IncomingPiece) firstIterator.next();
              } while (!Equality.equalsNullable(firstPiece.firstEntryName(), key));
              categoryActions.put(id, readyState.choiceFor(firstPiece));
            }
          }
          // The state is read again and the choices are rebuilt. An empty map becomes a
          // single-entry map; otherwise a LinkedHashMap copy keeps the existing order and replaces
          // this key's value.
          Object value2 = s.d();
          ReadyState updated = value2 instanceof ReadyState ? (ReadyState) value2 : null;
          if (updated != null) {
            Map map = updated.choices;
            EntryId id = EntryId.of(key);
            Map choices;
            if (map.isEmpty()) {
              choices = Collections.singletonMap(id, choice);
            } else {
              AbstractMap copy = new LinkedHashMap<>(map);
              copy.put(id, choice);
              choices = copy;
            }
            s.g(ReadyState.copy$default(updated, null, choices, false, 23));
          }
          // The preview is requested only after the updated choices have been written to the
          // state.
          if (choice == Choice.Join) {
            viewModel.previewItem(key);
          }
        }
        return unit;
      }
      case 5: {
        Descriptor file = (Descriptor) p1;
        int index = ((Number) p2).intValue();
        DisplayState displayState = (DisplayState) receiver;
        // An element missing from the input reads as null only when it is required and nullable.
        // Unlike the other variants, this returns a Boolean rather than Unit.
        displayState.enabled = !file.isElementOptional(index) && file.getElementDescriptor(index).isNullable();
        return displayState.enabled;
      }
      // Any other variant passes the window width and height to a new ResizeCallable and launches
      // it through the view model.
      default: {
        int windowWidth = ((Number) p1).intValue();
        int windowHeight = ((Number) p2).intValue();
        ExportViewModel viewModel = (ExportViewModel) receiver;
        ResizeCallable task = new ResizeCallable();
        task.viewModel = viewModel;
        task.width = windowWidth;
        task.height = windowHeight;
        viewModel.launchAction(task);
        return unit;
      }
    }
  }
}
