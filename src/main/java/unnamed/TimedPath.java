/*
 * Pairs one render group's outline path with the id of its mesh.
 */
package unnamed;

import android.graphics.Path;

/** The outline path built for one render group of a mesh, with the id of that mesh. */
public final class TimedPath {
    public Path path;
    public long meshId;
}
