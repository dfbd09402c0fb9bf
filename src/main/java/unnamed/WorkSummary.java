/*
 * Immutable record of what the details dialog shows; every field is set once, in the constructor.
 */
package unnamed;

/**
 * What the work details dialog shows of one work (ImageViewModel.findWork): its stored metadata,
 * the number of volumes (files) it spans, and the works linked with it (null when it has none to
 * offer).
 */
public final class WorkSummary {
    public final RawMetadata metadata;
    public final int count;
    public final LinkedWorks linked;

    public WorkSummary(RawMetadata metadata, int count, LinkedWorks linked) {
        this.metadata = metadata;
        this.count = count;
        this.linked = linked;
    }

    @Override
    public String toString() {
        // metadata is left out of the text, and without an equals override summaries compare by
        // identity.
        return "WorkSummary(count=" + count + ", linked=" + linked + ")";
    }
}
