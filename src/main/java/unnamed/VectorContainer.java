/*
 * The parent side of the element tree; addChild may reject a child with a parse exception.
 */
package unnamed;

import java.util.List;

/** An SVG element that holds other elements (svg, g, defs, symbol, use's target, text). */
public interface VectorContainer {
    List getChildren();

    void addChild(VectorElement child) throws VectorParseException;
}
