/*
 * Applied to a LayoutState, it sets visible and adds count to pageCount, then returns
 * Unit.INSTANCE as its no-value result.
 */
package unnamed;

import kotlin.Unit;

/**
 * Tells the import counters (a LayoutState) that count more files were handed in: the import
 * shows as running, and each file stays pending in pageCount until its result arrives.
 */
public final class FileCountUpdate implements Mapper {
    public int count;

    @Override
    public final Object invoke(Object value) {
        LayoutState state = (LayoutState) value;
        state.visible = true;
        state.pageCount += count;
        return Unit.INSTANCE;
    }
}
