/*
 * Collects, as plain mutable fields, the inputs a page save needs, so they can be filled in step
 * by step before the save runs.
 */
package unnamed;

/**
 * What saving a captured page (DocumentAccessContinuation, its save block) takes: the corrected
 * photo as loaded, a cached copy of the page image and whether that copy is to be saved instead
 * (useCached), the placement of the page (options) and the label it is saved under (flags).
 */
public final class AttemptState {
    public boolean useCached;
    public ImageFile cached;
    public CorrectedPhoto loaded;
    public Placement options;
    public String flags;
}
