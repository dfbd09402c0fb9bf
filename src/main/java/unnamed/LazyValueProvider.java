/*
 * A zero-argument function whose kind picks what it derives from a lazily held Snapshotable: kind
 * 0 returns the value's target, and any other kind returns its TrackState's state.
 */
package unnamed;

public final class LazyValueProvider extends kotlin.jvm.internal.Lambda implements Dispatchable {
    public final byte kind;
    public final LazyHolder source;

    public LazyValueProvider(final LazyHolder source, final byte kind) {
        super(0);
        this.kind=kind;
        this.source=source;
    }

    @Override
    public final Object getValue() {
        switch (kind) {
            case 0:
                return ((Snapshotable) source.getValue()).getTarget();
            default: {
                final var trackState = ((Snapshotable) source.getValue());
                final TrackState state;
                // A value that is not a TrackState, including null, yields
                // EmptyTrackState.INSTANCE instead.
                if (trackState instanceof TrackState) {
                    state = ((TrackState) trackState);
                } else {
                    state = null;
                }
                return state != null ? state.getState() : EmptyTrackState.INSTANCE;
            }
        }
    }
}
