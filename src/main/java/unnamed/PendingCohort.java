/*
 * Mutable holder for the state of one erase gesture; all fields start null and are filled by the
 * code that uses it.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.List;

/**
 * An erase gesture in progress: points the eraser path so far, strokes the strokes of the surface
 * as they stand after erasing along it (ResolvedInput each), strokeMap each original stroke's
 * group.
 */
public final class PendingCohort {
    public Iterable strokes;
    public List points;
    public IdentityHashMap strokeMap;
}
