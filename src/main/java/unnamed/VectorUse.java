/*
 * Holds the href of a use element; its position and size come from VectorGroup.
 */
package unnamed;

/**
 * A use element: draws the element that href names ("#id") at x, y; a referenced symbol is fitted
 * into width and height through its viewBox.
 */
public final class VectorUse extends VectorGroup {
    public String href;
}
