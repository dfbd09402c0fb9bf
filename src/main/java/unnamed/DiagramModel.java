/*
 * Marker type: a Shape that adds no members of its own.
 */
package unnamed;

public interface DiagramModel extends Shape {
}
