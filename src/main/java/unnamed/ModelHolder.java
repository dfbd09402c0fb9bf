/*
 * A mutable holder with a single SurfaceBuilder field.
 */
package unnamed;

public final class ModelHolder {
    public SurfaceBuilder model;
}
