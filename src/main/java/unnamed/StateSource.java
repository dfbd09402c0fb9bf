/*
 * Marker interface that adds nothing to StateNode.
 */
package unnamed;

public interface StateSource extends StateNode {
}
