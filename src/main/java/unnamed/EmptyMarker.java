/*
 * A stateless singleton placement that marks a captured page as the start of a new piece; the
 * private constructor keeps it to one instance.
 */
package unnamed;

/**
 * The placement of a captured page that starts a new piece; saved as "new".
 */
public final class EmptyMarker implements Placement {
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    private EmptyMarker() {
    }

    @Override
    public final String toString() {
        return "New";
    }
}
