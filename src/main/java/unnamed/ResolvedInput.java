package unnamed;

/** A stroke input together with its stroke group. */
public final class ResolvedInput {
    public final InkStroke source;
    public final StrokeGroup target;

    /**
     * Both references are stored as given, with no null check.
     */
    public ResolvedInput(InkStroke source, StrokeGroup target) {
        this.source = source;
        this.target = target;
    }
}
