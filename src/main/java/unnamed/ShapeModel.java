/*
 * A plain mutable holder whose corner and edge fields run clockwise from the top left; nothing
 * here fills them or checks them for null.
 */
package unnamed;

/**
 * How a shape's outline is built: a treatment and a size for each of its four corners, and the
 * treatment of each edge (edges are drawn as straight lines).
 */
public final class ShapeModel {
    public CornerShaper topLeftCorner;
    public CornerShaper topRightCorner;
    public CornerShaper bottomRightCorner;
    public CornerShaper bottomLeftCorner;
    public CornerRadius topLeftSize;
    public CornerRadius topRightSize;
    public CornerRadius bottomRightSize;
    public CornerRadius bottomLeftSize;
    public Object topEdge;
    public Object rightEdge;
    public Object bottomEdge;
    public Object leftEdge;
}
