package unnamed;

/**
 * One step of the shadow drawn along a shape's outline (a corner or an edge). The app draws no
 * such compatibility shadows: the steps are kept per corner and edge but carry nothing.
 * Subclasses: MatrixTransform.
 */
public abstract class ShadowOp {
}
