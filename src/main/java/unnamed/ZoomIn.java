/*
 * A stateless marker with a single instance; ZoomController.applyZoom checks its type and turns
 * back one screen of pages.
 */
package unnamed;

/**
 * The step the song sheet's first navigation button asks its ZoomController for (ZoomClickListener
 * mode 0, the "previous" button); there is a single instance.
 */
public final class ZoomIn {
    public static final ZoomIn INSTANCE = new ZoomIn();

    private ZoomIn() {
    }

    @Override
    public String toString() {
        return "ZoomIn";
    }
}
