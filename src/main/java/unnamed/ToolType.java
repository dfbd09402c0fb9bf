/*
 * Names the pointer kinds that an annotation touch can come from.
 */
package unnamed;

/**
 * The kind of pointer that touched an annotated page, as the motion event reports it.
 */
public enum ToolType {
    Finger,
    Stylus,
    Mouse,
    Eraser
}
