/*
 * Writes one corner of a shape into an EdgePath; this base writes a sharp corner, and subclasses
 * replace it with rounded or cut ones.
 */
package unnamed;

/**
 * Draws one corner of a shape into an EdgePath, in the corner's own frame: the corner starts on
 * the y axis and ends on the x axis. This base treatment makes a sharp corner (a plain right
 * angle at the origin); rounded or cut corners override getCornerPath.
 */
public class CornerShaper {

    /**
     * Writes the corner into path; interpolation (0 to 1) scales size, the corner's radius or cut
     * length.
     */
    public void getCornerPath(EdgePath path, float interpolation, float size) {
        // interpolation and size are ignored here, so a sharp corner comes out the same at any
        // size or interpolation.
        path.reset(0.0f, 180.0f, 90.0f);
    }
}
