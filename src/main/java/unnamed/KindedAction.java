/*
 * Applies a counter change chosen by kind to the LayoutState passed as the argument, and returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;

/**
 * A change of the import counters (a LayoutState), chosen by kind. Kind 22: the parsed piece
 * that was presented for placing is dealt with, so one fewer waits in columnCount. Other kinds
 * have no change yet and throw IllegalStateException.
 */
public final class KindedAction implements Mapper {
    public final byte kind;

    public KindedAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        LayoutState state = (LayoutState) value;
        if (kind != 22) {
            throw new IllegalStateException("No counter change for kind " + kind);
        }
        // Only counts down while visible and above zero: visible with 2 gives 1, while hidden, or
        // at 0, the count stays as is.
        if (state.visible && state.columnCount != 0) {
            state.columnCount--;
        }
        return Unit.INSTANCE;
    }
}
