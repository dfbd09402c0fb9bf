/*
 * Draws ink strokes into an offscreen RenderNode, composites it into a target canvas, and hands
 * finished frames to a surface layer. A frame runs in order. computeBounds saves the target
 * canvas, opens recording on the offscreen node with a padded clip, and stores that canvas in the
 * shared QueueCounter. drawStroke draws into it. prepare ends the recording, draws the node onto
 * the target and resets the clips. collectState hands over a ready buffer on the UI thread. start
 * checks for the render thread, clear posts a delayed task, and finish hands renderTask to
 * renderExecutor.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RecordingCanvas;
import android.graphics.Rect;
import android.graphics.RenderNode;
import android.os.Handler;
import android.os.Looper;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.ink.geometry.MutableBox;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import androidx.graphics.surface.SurfaceControlCompat;

public final class InkSurfaceRenderer extends CounterOwner implements SheetRenderer {

  public Paint fillPaint;
  public Paint strokePaint;

  public SurfaceView surfaceView;
  public ViewGroup parentView;

  public HolderRef host;

  /**
   * When null, computeBounds, clear, prepare, collectState and drawStroke return without doing
   * anything.
   */
  public QueueEntry frameState;

  public StrokeDrawer drawer;

  public SurfaceCallback surfaceCallback;

  public Path path;

  public MainThreadExecutor renderExecutor;
  public MainThreadExecutor handlerThread;

  public CounterFlushTask renderBuffers;
  public CounterFlushTask renderTask;

  public ByteFunction bufferSlot;
  public int pendingFlags;


  /**
   * A thread with no Looper gets null from myLooper, which never equals the main looper, so such a
   * thread fails this check too.
   */
  public static void checkUiThread() {
    if (!Equality.equalsNullable(Looper.myLooper(), Looper.getMainLooper())) {
      ThrowHelper.failStateWithDot(
          "Should be running on the UI thread, but instead running on ", Thread.currentThread());
    }
  }

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public boolean isDirty() {
    return true;
  }

  /**
   * Example: a box from x 10.4 to 20.2 and y 5.0 to 8.9 gives the clip rect (7, 2, 24, 12). Edges
   * are rounded outward before the 3-pixel pad, so partly covered pixels stay inside.
   */
  @Override
  public void computeBounds(MutableBox mutableBox) {
    QueueEntry frame = frameState;
    if (frame == null) return;
    QueueCounter counter = (QueueCounter) frame.state;
    SpanSet spanSet = (SpanSet) counter.renderNodes;
    Rect rect = (Rect) counter.clipRect;
    if (spanSet == null) {
      ThrowHelper.failState("Required value was null.");
      return;
    }
    RenderNode aRenderNode = (RenderNode) spanSet.frontNode;
    RecordingCanvas canvas = (RecordingCanvas) counter.targetCanvas;
    if (canvas == null) {
      ThrowHelper.failState("Required value was null.");
      return;
    }
    // This save is balanced by the restore at the end of prepare.
    canvas.save();
    spanSet = (SpanSet) counter.renderNodes;
    if (spanSet == null) {
      ThrowHelper.failState("Required value was null.");
      return;
    }
    RenderNode secondaryRender = (RenderNode) spanSet.offscreenNode;
    canvas = secondaryRender.beginRecording();
    canvas.save();
    // Stored so that drawStroke and prepare can reach the open recording; both fail while it is
    // null.
    counter.offscreenCanvas = canvas;
    // Pad the clip rect by a few pixels on every side of the box.
    int bound = 3;
    float left = mutableBox.xMin;
    rect.set((int) Math.floor(left) - bound,
        (int) Math.floor(mutableBox.yMin) - bound,
        (int) Math.ceil(mutableBox.xMax) + bound,
        (int) Math.ceil(mutableBox.yMax) + bound);
    aRenderNode.setClipRect(rect);
    // Both nodes share one clip. The offscreen recording is then cleared to transparent, so
    // strokes start on an empty layer.
    secondaryRender.setClipRect(rect);
    ((Canvas) canvas).drawColor(0, BlendMode.CLEAR);
  }


  /**
   * Must run on the render thread, since start fails otherwise. Posts the entry's canvasHolder
   * task to handlerThread's handler 500 ms later. Throws RejectedExecutionException if postDelayed
   * returns false, and fails the check if that thread is no longer alive.
   */
  @Override
  public void clear() {
    QueueEntry entry;
    if ((entry = frameState) != null) {
      InkSurfaceRenderer renderer = (InkSurfaceRenderer) entry.renderer;
      renderer.start();
      MainThreadExecutor executor;
      TaggedRunnable task;
      Handler handler = (executor = renderer.handlerThread).handler;
      task = (TaggedRunnable) entry.canvasHolder;
      long millis = TimeUnit.MILLISECONDS.toMillis(500L);
      if (executor.thread.isAlive()) {
        if (!handler.postDelayed((Runnable) task, millis)) {
          throw new RejectedExecutionException(handler + " is shutting down");
        }
      } else {
        ThrowHelper.failState("Check failed.");
      }
    }
  }

  /**
   * Closes what computeBounds opened, so offscreenCanvas must already be non-null.
   */
  @Override
  public void prepare() {
    QueueEntry args;
    if ((args = this.frameState) == null) {
      return;
    }
    QueueCounter counter = (QueueCounter) args.state;
    SpanSet spanSet;
    if ((spanSet = (SpanSet) counter.renderNodes) == null) {
      ThrowHelper.failState("Required value was null.");
      return;
    }

    RenderNode aRenderNode = (RenderNode) spanSet.frontNode;
    Canvas destCanvas;
    if ((destCanvas = (RecordingCanvas) counter.targetCanvas) == null) {
      ThrowHelper.failState("Required value was null.");
      return;
    }
    RenderNode secondaryRender = (RenderNode) spanSet.offscreenNode;
    Canvas offscreenCanvas;
    if ((offscreenCanvas = (RecordingCanvas) counter.offscreenCanvas) == null) {
      ThrowHelper.failState("Required value was null.");
      return;
    }
    // Recording must end before the node has a display list to replay into the target. Clearing
    // both clips afterwards lets later frames draw unclipped.
    offscreenCanvas.restore();
    secondaryRender.endRecording();
    if (!secondaryRender.hasDisplayList()) {
      ThrowHelper.failState("Check failed.");
      return;
    }
    destCanvas.drawRenderNode(secondaryRender);
    secondaryRender.setClipRect(null);
    aRenderNode.setClipRect(null);
    // Nulled so that a drawStroke before the next computeBounds fails instead of writing into a
    // finished recording.
    counter.offscreenCanvas = null;
    destCanvas.restore();
  }

  @Override
  public void collectState(LinkedHashMap linkedHashMap) {
    QueueEntry args;
    if ((args = this.frameState) == null) {
      return;
    }
    InkSurfaceRenderer renderer = (InkSurfaceRenderer) args.renderer;
    // The handoff touches the view hierarchy, so it is restricted to the UI thread.
    checkUiThread();

    ViewGroup parentView = renderer.parentView;
    HolderRef holder = renderer.host;
    FileResolver keyPress = (FileResolver) args.frameSource;
    FrameSnapshot old;
    if ((old = ((AtomicReference<FrameSnapshot>) keyPress.buffer).get()) == null) {
      return;
    }
    SpanSet spanSet = old.spans;
    if (!old.ready) {
      ThrowHelper.failState("Handoffs should be paused until the inactive buffer is ready again.");
    } else {
      AttachedSurfaceControl surfaceControl;
      if ((surfaceControl = parentView.getRootSurfaceControl()) == null) {
        ThrowHelper.failState("Required value was null.");
        return;
      }
      holder.setInputActive(true);
      new HashMap<>();
      SurfaceBuilder builder = (SurfaceBuilder) spanSet.surface;
      SurfaceTransaction transaction = new SurfaceTransaction();
      SurfaceControlCompat first = (SurfaceControlCompat) builder.layer;
      // The buffer's layer is hidden and detached from its buffer, and the transaction reparents
      // to the view's root surface control.
      boolean visible = false;
      transaction.setVisible(first, visible);
      transaction.setBuffer(first, null);
      // Reparent
      transaction.reparent(surfaceControl);
      parentView.invalidate();
      holder.applyStrokeUpdates(linkedHashMap);
      // The replacement keeps previous and spans but is marked not ready, which is the flag
      // checked above before any handoff.
      keyPress.swap(old, new FrameSnapshot(old.previous, spanSet, false));
      holder.resumeRendering();
    }
  }

  @Override
  public void appendPath(Path path) {
    this.path = path;
  }

  /**
   * Only asserts that the caller is on renderExecutor's thread; clear relies on it as a guard.
   */
  @Override
  public void start() {
    MainThreadExecutor executor = this.renderExecutor;
    if (Equality.equalsNullable(Thread.currentThread(), executor.thread)) {
      return;
    }
    ThrowHelper.failStateWithDot(
        "Should be running on render thread, but actually running on ", Thread.currentThread());
  }
  /**
   * Needs the recording opened by computeBounds. The matrix is concatenated onto the canvas and
   * also passed to drawer. restoreToCount in finally undoes it even if drawer throws, so the next
   * stroke starts untransformed.
   */
  @Override
  public void drawStroke(StrokeStyle strokeStyle, Matrix matrix) {
      QueueCounter counter;
      QueueEntry frame;
      Canvas canvas;
      RecordingCanvas recordCanvas;
      int index;
      if ((frame = this.frameState) == null) return;
      counter = (QueueCounter) frame.state;
      if ((recordCanvas = (RecordingCanvas) counter.offscreenCanvas) == null) {
          ThrowHelper.failState("Required value was null.");
          return;
      }
      InkSurfaceRenderer self;

      self = (InkSurfaceRenderer) frame.renderer;
      canvas = (Canvas) recordCanvas;
      index = recordCanvas.save();
      canvas.concat(matrix);

      try {
          self.drawer.draw(canvas, strokeStyle, matrix);
      } finally {
          canvas.restoreToCount(index);
      }
  }

  /**
   * Only hands renderTask to renderExecutor; when it runs depends on that executor.
   */
  @Override
  public void finish() {
    MainThreadExecutor executor = this.renderExecutor;
    CounterFlushTask action = this.renderTask;
    executor.execute(action);
  }
}
