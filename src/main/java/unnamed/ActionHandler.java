/*
 * Acts as a two-argument callback whose behaviour depends on kind. Kind 0 creates an InkLayer with
 * a random UUID id, adds it to an ExportController, selects it and redraws the panel. Any other
 * kind reorders a SetList's works so that they follow a requested id order, and passes the copy to
 * an updater. target and extra must be set before invoke is called, and the types they are cast to
 * depend on kind.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

public final class ActionHandler implements Function2 {
    public Object target;
    public Object extra;
    public final byte kind;

    public ActionHandler(byte kind) {
        this.kind = kind;
    }

    @Override public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                ExportController target = (ExportController) this.target;
                Box panel = (Box) this.extra;
                final String label = (String) arg1;
                int position = ((Integer) arg2).intValue();
                label.getClass();
                target.getClass();
                final String id = UUID.randomUUID().toString();
                id.getClass();
                LayerId.requireValid(id);
                // The new layer takes the picked color (position), the fresh id and the label.
                final InkLayer entry = new InkLayer(position, id, label);
                // The fence orders the writes to the new layer's fields before the layer is passed
                // to add.
                VarHandle.storeStoreFence();
                target.add(entry);
                target.select(id);
                // The panel is refreshed last, so it sees both the added layer and the new
                // selection.
                AnnotationDialogs.refreshPanel(panel, target);
                return Unit.INSTANCE;
            }
            default: {
                SetList target = (SetList) this.target;
                List order = (List) this.extra;
                final ListItemUpdater update = (ListItemUpdater) arg1;
                LoadResult parent = (LoadResult) arg2;
                update.getClass();
                parent.getClass();
                final Iterable works = target.works;
                // The map is sized from the size of works, or from 10 if that size isn't known,
                // and is never smaller than 16.
                int mapCapacity = CapacitiesKt.mapCapacity(ListUtils.collectionSizeOrDefault(works, 10));
                if (mapCapacity < 16) mapCapacity = 16;
                final LinkedHashMap byId = new LinkedHashMap(mapCapacity);
                // If two works give the same EntryId, the later one replaces the earlier one in
                // the map.
                for (Object element : works) {
                    byId.put(EntryId.of(((WorkEntry) element).work), element);
                }
                final ArrayList byRequestedOrder = new ArrayList();
                Iterator iterator = order.iterator();
                while (iterator.hasNext()) {
                    // Each requested id is rewrapped with EntryId.of before the lookup. Ids with
                    // no matching work are skipped, so byRequestedOrder can be shorter than order.
                    WorkEntry entryWork = (WorkEntry) byId.get(EntryId.of(((EntryId) iterator.next()).value));
                    if (entryWork != null) {
                        byRequestedOrder.add(entryWork);
                    }
                }
                Iterator orderedIterator = byRequestedOrder.iterator();
                final ArrayList reordered = new ArrayList(ListUtils.collectionSizeOrDefault(works, 10));
                // A work whose id appears in order has its slot refilled, in turn, from
                // byRequestedOrder, and other works keep their slots. Example: works A,B,C,D with
                // order D,B give A,D,C,B. If the ordered list runs out, the slot keeps its own
                // entry.
                for (WorkEntry entry : (Iterable<WorkEntry>) works) {
                    WorkEntry nextOrdered = order.contains(EntryId.of(entry.work))
                                                    ? (orderedIterator.hasNext() ?  (WorkEntry) orderedIterator.next() : entry)
                                                    : entry;
                    reordered.add(nextOrdered);
                }
                // The copy receives the reordered list in place of works, and the updater's result
                // is returned.
                return update.update(SetList.copy(target, null, null, null, null, null, reordered, null, 191), parent);
            }
        }
    }
}
