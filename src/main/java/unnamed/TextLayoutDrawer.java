/*
 * Draws a horizontal band of a StaticLayout onto the given Canvas: rows from top up to bottom,
 * clipped to width right, end up 48 units in from the left and the top, so with top = 100 the row
 * at y 100 lands at y 48. Both saves are restored in finally blocks, so the canvas state comes
 * back even if drawing throws.
 */
package unnamed;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;

import kotlin.Unit;

public final class TextLayoutDrawer implements Mapper {
    public int top;
    public int right;
    public int bottom;
    public StaticLayout layout;

    @Override
    public final Object invoke(Object anything) {
        int i = this.top;
        int i2 = this.right;
        int i3 = this.bottom;
        Layout staticLayout = this.layout;
        Canvas canvas = (Canvas) anything;
        int save = canvas.save();
        canvas.translate(48.0f, 48 - i);
        try {
            int save2 = canvas.save();
            canvas.clipRect(0, i, i2, i3);
            try {
                staticLayout.draw(canvas);
            } finally {
                canvas.restoreToCount(save2);
            }
        } finally {
            canvas.restoreToCount(save);
        }
        return Unit.INSTANCE;
    }
}
