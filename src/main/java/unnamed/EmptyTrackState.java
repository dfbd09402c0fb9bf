/*
 * TrackState subclass with no added members, shared as the single INSTANCE.
 */
package unnamed;

public final class EmptyTrackState extends TrackState {
    public static final EmptyTrackState INSTANCE = new EmptyTrackState();
}
