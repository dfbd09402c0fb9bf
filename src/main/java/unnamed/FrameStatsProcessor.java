/*
 * Keeps one LayoutState that the given Mapper fills on each emitSnapshot call, then sets either a
 * new LayoutSnapshot of its indexes or null on writer, which output also refers to.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class FrameStatsProcessor extends ViewModelInstance {

    public final LayoutState accumulator = new LayoutState();
    public final ExportQueue writer;
    public final ExportQueue output;

    public FrameStatsProcessor() {
        writer = new ExportQueue(null);
        output = writer;
    }

    // Publishes a snapshot only for a visible state whose page, row and column counts are all zero.
    public final void emitSnapshot(Mapper mapper) {
        LayoutState snapshot = this.accumulator;
        // The mapper writes into the shared accumulator, so any field it leaves alone keeps its
        // value from earlier calls.
        mapper.map(snapshot);
        LayoutSnapshot copy;
        if (snapshot.visible && snapshot.pageCount == 0 && snapshot.rowCount == 0 && snapshot.columnCount == 0) {
            int lastIndex = snapshot.lastIndex;
            int firstIndex = snapshot.firstIndex;
            copy = new LayoutSnapshot();
            copy.lastIndex = lastIndex;
            copy.firstIndex = firstIndex;
            // Keeps the two index stores ahead of the store that publishes the snapshot.
            VarHandle.storeStoreFence();
        } else {
            copy = null;
        }
        this.writer.setValue(copy);
    }
}
