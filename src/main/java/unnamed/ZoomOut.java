/*
 * A stateless marker; applyZoom treats every step that is not a ZoomIn, this one included, as a
 * turn forward by one screen.
 */
package unnamed;

/**
 * The step the song sheet's second navigation button asks its ZoomController for
 * (ZoomClickListener mode 1, the "next" button); there is a single instance.
 */
public final class ZoomOut {
    public static final ZoomOut INSTANCE = new ZoomOut();

    private ZoomOut() {
    }

    @Override
    public String toString() {
        return "ZoomOut";
    }
}
