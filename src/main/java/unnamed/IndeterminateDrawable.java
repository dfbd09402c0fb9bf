/*
 * Draws an indeterminate progress indicator as a set of coloured segments. A DrawingDelegate does
 * the painting, and a SegmentState supplies positions and colours and is started or reset as
 * visibility changes. The constructor links both helpers back to this drawable, and draw reads
 * their current values each frame.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.provider.Settings;

public final class IndeterminateDrawable extends DrawableBase {
    public final DrawingDelegate drawingDelegate;
    public SegmentState segmentState;

    public IndeterminateDrawable(Context context, unnamed.Callback callback, DrawingDelegate drawingDelegate, SegmentState segmentState) {
        super(context, callback);
        this.drawingDelegate = drawingDelegate;
        // Each helper keeps a back-reference, so sharing one helper between two drawables leaves
        // it pointing at the last one built.
        drawingDelegate.drawable = this;
        this.segmentState = segmentState;
        segmentState.drawable = this;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect clipBounds = new Rect();
        // Skips drawing when there is nothing to show or the canvas clip is empty.
        if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(clipBounds)) {
            return;
        }
        // Matched by restore at the end, so transforms applied by setUpCanvas do not leak into
        // later drawing on this canvas.
        canvas.save();
        Rect bounds = getBounds();
        float fraction = getFraction();
        DrawingDelegate drawingDelegate = this.drawingDelegate;
        drawingDelegate.settings.prepare();
        drawingDelegate.setUpCanvas(canvas, bounds, fraction);
        Paint paint = this.paint;
        drawingDelegate.drawBackground(canvas, paint);
        // Each segment takes two entries (start, end) in the positions array.
        for (int i = 0; i < this.segmentState.colors.length; i++) {
            float[] positions = this.segmentState.positions;
            // With three colours, the segments use positions 0-1, 2-3 and 4-5, so positions needs
            // at least twice as many entries as colours.
            int offset = i * 2;
            float start = positions[offset];
            float end = positions[offset + 1];
            int color = this.segmentState.colors[i];
            drawingDelegate.drawSegment(canvas, paint, start, end, color);
        }
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.drawingDelegate.getPreferredHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.drawingDelegate.getPreferredWidth();
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart, boolean animate) {
        boolean visible2 = super.setVisible(visible, restart, animate);
        // A stopped animation has its segments reset on every visibility change.
        if (!isRunning()) {
            this.segmentState.reset();
        }
        Resources2 resources2 = this.scaleProvider;
        ContentResolver contentResolver = this.context.getContentResolver();
        resources2.getClass();
        Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0f);
        // Segments start only when the drawable becomes visible with animation requested.
        if (visible && animate) {
            this.segmentState.start();
        }
        return visible2;
    }
}
