/*
 * An immutable record of one element depth; every field is final, so each new depth needs a new
 * frame.
 */
package unnamed;

import java.util.List;

/**
 * What SvgParser knows at one element depth of an SVG page: the element's classes and id, and the
 * scale and offset that map its coordinates to page coordinates. transformKnown turns false under
 * a transform other than a plain translate, after which positions inside are not trusted.
 */
public final class StyleFrame {
    /**
     * The list is stored as given, not copied, so changing it afterwards changes the frame.
     */
    public final List classes;
    public final String id;
    public final double scale;
    public final double offsetX;
    public final double offsetY;
    public final boolean transformKnown;

    public StyleFrame(List classes, String id, double scale, double offsetX, double offsetY,
            boolean transformKnown) {
        this.classes = classes;
        this.id = id;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.transformKnown = transformKnown;
    }
}
