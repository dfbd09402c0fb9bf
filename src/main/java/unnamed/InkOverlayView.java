package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.Choreographer;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class InkOverlayView extends View {

	/** A callback to be executed on the main thread when a frame update is imminent. */
	public FrameDispatcher frameCallback;

	/** The time passed to the renderer for the current frame. */
	public long frameTime;

	/** The strokes to draw, each with its transform. */
	public LinkedHashMap strokeTransforms;

	/** The renderer for drawing strokes to canvas. */
	public InkRenderer renderer;

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The frame callback is registered only while attached, and removed on detach so frames
		// stop after detach.
		Choreographer.getInstance().postFrameCallback(frameCallback);
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Choreographer.getInstance().removeFrameCallback(frameCallback);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		var strokeRenderer = ((DefaultInkRenderer) renderer).strokeRenderer;
		// Strokes are drawn in the map's insertion order, so later entries paint over earlier
		// ones.
		for (Map.Entry entry : (Set<Map.Entry>) strokeTransforms.entrySet()) {
			StrokeEntry reply = (StrokeEntry) entry.getValue();
			Matrix canvasStrokeTransform = reply.transform;
			// Each stroke's transform is undone by restoreToCount even if draw throws, so no
			// transform leaks into the next stroke.
			int saveCount = canvas.save();
			canvas.concat(canvasStrokeTransform);
			try {
				strokeRenderer.draw(canvas, reply.stroke, reply.transform, frameTime);
			} finally {
				canvas.restoreToCount(saveCount);
			}
		}
	}

	public InkOverlayView(Context context) {
		super(context);
	}
}
