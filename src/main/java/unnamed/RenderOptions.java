/*
 * Provides a stateless singleton Anchor. The private constructor keeps INSTANCE the only object,
 * so comparing an anchor with INSTANCE by identity is enough, and toString names it Text.
 */
package unnamed;

/**
 * Anchors an ink stroke to the chord diagrams of a song sheet's text as a whole: its points are
 * placed relative to the diagrams they were drawn on (stored as "text" in the annotations file).
 * INSTANCE and TEXT are the one instance.
 */
public final class RenderOptions implements Anchor {
    public static final RenderOptions INSTANCE = new RenderOptions();
    public static final RenderOptions TEXT = INSTANCE;

    private RenderOptions() {
    }

    @Override
    public String toString() {
        return "Text";
    }
}
