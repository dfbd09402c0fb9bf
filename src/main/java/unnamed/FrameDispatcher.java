package unnamed;

import android.view.Choreographer;

/**
 * arity 0 treats scanPoint as the ink overlay view; any other value runs it as a Runnable.
 */
public final class FrameDispatcher implements Choreographer.FrameCallback {

  public final byte arity;

  public Object scanPoint;

  public FrameDispatcher(byte arity) {
    this.arity = arity;
  }

  @Override
  public final void doFrame(long frameTimeNanos) {
    switch (arity) {
      case 0: {
        InkOverlayView view = (InkOverlayView) scanPoint;
        // The frame time is converted to milliseconds.
        view.frameTime = frameTimeNanos / 1000000L;
        if (view.isAttachedToWindow() && !view.strokeTransforms.isEmpty()) {
          // Reposts itself every frame only while the view stays attached and shows strokes, which
          // stops the loop once it is detached or empty (HolderRef kind 9 starts it again).
          Choreographer.getInstance().postFrameCallback(view.frameCallback);
        }
        return;
      }
      default: {
        Runnable runnable = (Runnable) scanPoint;
        runnable.run();
        return;
      }
    }
  }
}
