/*
 * Exposes a zero constant and builds a SourceRegistry while the class initializes.
 */
package unnamed;

public abstract class BrushConstants {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new SourceRegistry(0);
    }
}
