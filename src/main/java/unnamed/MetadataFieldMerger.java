/*
 * Only a static entry point that gives the merge an owner type; the merging itself is the
 * inherited Metadata code.
 */
package unnamed;

/**
 * The field mergers of Metadata under the name the merge function references use as their owner
 * (mergeValues, mergeSets, mergeFields, fromPair and the field tables are Metadata's).
 */
public final class MetadataFieldMerger extends Metadata {
    /**
     * Private, so the class is used only through its static method.
     */
    private MetadataFieldMerger() {
    }

    /**
     * Three-way merge of one plain field (the withoutConflict merge): the side that changed wins,
     * remote wins with key as conflict when both changed or there is no ancestor.
     */
    public static MergedValue merge(String key, Base base, Object local, Object remote) {
        // Delegates unchanged to the inherited mergeValues, so every rule about changes and
        // conflicts lives there.
        return mergeValues(key, base, local, remote);
    }
}
