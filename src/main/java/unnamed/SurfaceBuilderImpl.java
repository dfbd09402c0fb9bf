/*
 * Adds no state or behaviour: the constructor only passes kind up to SurfaceBuilder, and the
 * builder sits in the inherited builder field.
 */
package unnamed;

/**
 * The builder kinds of SurfaceBuilder made by SurfaceTransactionFactory: kind 1 holds a
 * SurfaceControlCompat.Builder, kind 2 a platform SurfaceControl.Builder.
 */
public final class SurfaceBuilderImpl extends SurfaceBuilder {
    public SurfaceBuilderImpl(byte kind) {
        super(kind);
    }
}
