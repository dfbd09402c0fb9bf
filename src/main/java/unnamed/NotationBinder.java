/*
 * Plain holder of the screen's three view parts, with no logic of its own.
 */
package unnamed;

/**
 * The parts of the notation screen its state is shown on: the binding (root, title, notation
 * view), the page navigation and the annotation layer.
 */
public final class NotationBinder {
    public ItemThumbnailBinding binding;
    public PageNavBinding pageNav;
    public AnnotationLayer annotations;
}
