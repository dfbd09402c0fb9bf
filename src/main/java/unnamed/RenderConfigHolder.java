/*
 * Base that gives a shape workflow a mutable config field, set from outside.
 */
package unnamed;

/** A shape workflow holding the StrokeDrawer its SheetRenderer draws each stroke with. */
public abstract class RenderConfigHolder implements ShapeWorkflow {

    public StrokeDrawer config;
}
