package unnamed;

/**
 * Mode 0 marks loading as started; any other mode marks it finished.
 */
public final class LoadingStateUpdater implements Dispatchable {
    public final byte mode;
    public LoadingStateHolder state;

    public LoadingStateUpdater(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                LoadingStateHolder state = this.state;
                // Clears the job and records the start time before publishing true.
                state.job = null;
                state.loading = true;
                long now = ((Number) ClockHolder.clock.nowMillis()).longValue();
                state.startedAt = now;
                ((MutableValue) state.flow).apply(Boolean.TRUE);
                break;
            default:
                LoadingStateHolder state1 = this.state;
                // Clears any failure before publishing false.
                state1.failure = null;
                state1.loading = false;
                ((MutableValue) state1.flow).apply(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
