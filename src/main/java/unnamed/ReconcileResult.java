package unnamed;

/**
 * Outcome of MetadataStore.reconcile: the local document saved as it was (KeepResult), merged
 * with changes made elsewhere and saved (MergedLoaded), or not saved because the merge had
 * conflicts (Conflict).
 */
public interface ReconcileResult {
}
