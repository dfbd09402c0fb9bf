/*
 * A mutable holder shared by several users, each reading and writing only its own fields. Every
 * field starts null or zero and is set from outside.
 */
package unnamed;

import android.graphics.RecordingCanvas;

/**
 * Per-frame state of the ink surface. QueueEntry.draw: the frame target being drawn (activeBuffer,
 * null when none is in flight), the canvas the host draws into meanwhile and the count of frames
 * skipped because one was in flight. InkSurfaceRenderer: the render nodes and clip of the frame and
 * the canvases recording into the target and the offscreen node. A task queue entry: how many more
 * runs it may take (count).
 */
public final class QueueCounter {
    public SpanSet activeBuffer;
    public RecordingCanvas canvas;
    public int skippedFrames;
    public Object renderNodes;
    public Object clipRect;
    public Object targetCanvas;
    public Object offscreenCanvas;
    /**
     * Belongs to the task queue entry, not to the frame fields above.
     */
    public int count;
}
