// Host stand-in (Robolectric shadow) for android.widget.Magnifier, which has no window surface
// under Robolectric: it shows nothing.
package android.widget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Magnifier.class)
public class ShadowMagnifier {
    /**
     * These do nothing; the platform draws a magnifier window.
     */
    @Implementation protected void show(float sourceCenterX, float sourceCenterY) { }
    @Implementation protected void show(float sourceCenterX, float sourceCenterY, float magnifierCenterX, float magnifierCenterY) { }
    @Implementation protected void dismiss() { }
    @Implementation protected void update() { }
}
