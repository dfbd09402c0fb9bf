/*
 * Advances a layout state by one row when it is visible and still has rows. The row count never
 * drops below zero because a zero count is left alone. lastIndex is advanced only when countSteps
 * is set, and the call always returns the unit value.
 */
package unnamed;

public final class StepCounter implements LocationRef {
    public boolean countSteps;

    @Override
    public final Object apply(Object target) {
        boolean countSteps = this.countSteps;
        LayoutState state = (LayoutState) target;
        state.getClass();
        if (state.visible) {
            int remaining = state.rowCount;
            if (remaining != 0) {
                state.rowCount = remaining - 1;
                if (countSteps) {
                    state.lastIndex += 1;
                }
            }
        }
        return CoroutineUnit.INSTANCE;
    }
}
