/*
 * Forwards to Display.getRealSize, which fills the given Point with the display's full size.
 */
package unnamed;

import android.graphics.Point;
import android.view.Display;

public abstract class DisplaySizes {
    public static void getRealSize(final Display display, final Point point) {
        display.getRealSize(point);
    }
}
