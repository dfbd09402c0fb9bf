/*
 * Holds the position lists of a text or tspan element and, through its children, its content.
 * VectorRenderer reads only the first entry of each list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A text or tspan element: its position (x, y, with dx, dy shifts) and its content, pieces of
 * character data (VectorTextChunk) and nested tspans, drawn one after the other.
 */
public final class VectorText extends AttributeNode {
    public List<VectorLength> x = new ArrayList<>();
    public List<VectorLength> y = new ArrayList<>();
    public List<VectorLength> dx = new ArrayList<>();
    public List<VectorLength> dy = new ArrayList<>();
}
