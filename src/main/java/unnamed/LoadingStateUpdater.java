package unnamed;

import kotlin.Unit;

/**
 * Mode 0 shows the loading indicator (the delayed show has come due); any other mode hides it.
 */
public final class LoadingStateUpdater implements Dispatchable {
    public final byte mode;
    public DelayedToggle state;

    public LoadingStateUpdater(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                DelayedToggle state = this.state;
                // Clears the pending show and records the start time before publishing true.
                state.showTask = null;
                state.shown = true;
                long now = ((Number) Clock.INSTANCE.millis()).longValue();
                state.startedAt = now;
                ((Mapper) state.listener).invoke(Boolean.TRUE);
                break;
            default:
                DelayedToggle state1 = this.state;
                // Clears the pending hide before publishing false.
                state1.hideTask = null;
                state1.shown = false;
                ((Mapper) state1.listener).invoke(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
