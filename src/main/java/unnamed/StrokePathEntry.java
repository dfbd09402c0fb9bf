/*
 * Pairs a built outline Path with the counter value kept in strokeId.
 */
package unnamed;

import android.graphics.Path;

/** The outline path built for one render group of an in-progress stroke, with the stroke's
 * version (its change counter) when it was built. */
public final class StrokePathEntry {
    public long strokeId;
    public Path path;
}
