/*
 * Updates the import counters once the PDF import screen closes.
 */
package unnamed;

import kotlin.Unit;

/**
 * Sent to the import counters (a LayoutState) when the PDF import screen is left: the opened PDF
 * no longer waits in rowCount. completed is set when the import ended without a result; that
 * outcome is then counted among the items that get a notice (lastIndex).
 */
public final class ShowFlagEvent implements Mapper {
    public boolean completed;

    @Override
    public final Object invoke(Object value) {
        LayoutState state = (LayoutState) value;
        // Nothing changes while the counters are hidden or when no PDF is waiting, so rowCount
        // never drops below zero here.
        if (state.visible && state.rowCount != 0) {
            state.rowCount--;
            if (completed) {
                state.lastIndex++;
            }
        }
        return Unit.INSTANCE;
    }
}
