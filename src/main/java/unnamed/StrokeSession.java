/*
 * Keeps the render side's own record of strokes in progress, fed only through actions. enqueue may
 * be called from any thread: the ConcurrentLinkedQueue in form.binding carries the actions to
 * applyActions, which runs at the start of each renderFrame. A StartAction opens a stroke with its
 * first input and records its motion-event-to-stroke matrix. A PendingEntry appends inputs and
 * recycles the entry. An EndAction adds the last input and freezes the stroke, with its
 * stroke-to-view matrix, into finished. A CancelAction drops the stroke. Finished strokes wait
 * until no stroke is in progress, so strokes drawn together are handed off together.
 */
package unnamed;

import android.graphics.Matrix;

import androidx.ink.geometry.BoxAccumulator;
import androidx.ink.geometry.MutableBox;
import androidx.ink.strokes.StrokeInput;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The render side of an ink view's strokes in progress (InProgressStrokesManager). AnnotationLayer
 * queues actions (enqueue: StartAction, PendingEntry, EndAction, CancelAction, TransformAction);
 * each draw of the renderer (through its host HolderRef: renderFrame, then finishStrokes) applies
 * them in order and draws the strokes in progress. Finished strokes are collected and, once no
 * stroke is in progress, handed off together to the renderer's collectState, which passes them to
 * the ink view's overlay and listeners (entryBatch.keys).
 */
public final class StrokeSession {
    /**
     * Gets the draw calls in this order: start, then computeBounds, then drawStroke for each
     * stroke, then prepare. It also gets finish as the draw request and collectState for handoffs.
     */
    public SheetRenderer renderer;
    public Mapper postCallback;
    public Mapper frameRequest;
    public AttachListener attachListener;
    public ClockSource clock;
    /** The motion-event-to-view transform strokes in progress are drawn under. */
    public Matrix transform;
    public TaggedHolder latencyPool;
    public EntryBatch entryBatch;
    public RoundedRectPathBuilder rectBuilder;
    /** Its queues: binding the actions, tempoRows the pooled PendingEntries, publicationRows the inputs. */
    public LicenseEditorForm form;
    /** While set, finished strokes are kept rather than handed off. */
    public volatile boolean handoffsPaused;

    /**
     * Insertion order makes strokes draw in the order they started.
     */
    private final LinkedHashMap<StrokeIdentifier, androidx.ink.strokes.b> inProgress = new LinkedHashMap<>();
    /**
     * Kept in the order strokes ended, and handed off in that order.
     */
    private final LinkedHashMap<StrokeIdentifier, StrokeEntry> finished = new LinkedHashMap<>();

    /** Queues an action for the next draw and asks for that draw. */
    public void enqueue(Object action) {
        ((ConcurrentLinkedQueue) form.binding).add(action);
        // The action is added before the draw is requested, so the requested draw finds it.
        scheduleFrame();
    }

    /** The transform snapshot of a stroke in progress; fails for a stroke not in progress. */
    public TransformSnapshot snapshotFor(StrokeIdentifier token) {
        Object state = entryBatch.entries.get(token);
        // Any other value, including null for an unknown token, fails the state check.
        if (!(state instanceof TransformSnapshot)) {
            ThrowHelper.failState("Stroke " + token + " is not in progress.");
            return null;
        }
        return (TransformSnapshot) state;
    }

    /** Asks the renderer for a draw. */
    public void scheduleFrame() {
        entryBatch.active = true;
        renderer.finish();
    }

    /** The number of strokes in progress. */
    public int inProgressCount() {
        return inProgress.size();
    }

    /** Hands off the finished strokes once no stroke is in progress any more. */
    public void onEndOfStrokeCohortCheck() {
        // While handoffsPaused is set, finished strokes build up across cohorts until a later
        // check after it clears. The map is copied and then cleared, so the map handed to
        // collectState is not changed when later strokes end.
        if (inProgress.isEmpty() && !finished.isEmpty() && !handoffsPaused) {
            LinkedHashMap handoff = new LinkedHashMap(finished);
            finished.clear();
            renderer.collectState(handoff);
        }
    }

    /** Asks for one more draw, so that actions queued meanwhile are applied. */
    public void queueAnimationFrameAction() {
        scheduleFrame();
    }

    /**
     * The draw: applies the queued actions, then draws every stroke in progress into the area
     * their bounds cover.
     */
    public void renderFrame() {
        // start runs even when no stroke turns out to be in progress; in that case computeBounds,
        // drawStroke and prepare are skipped.
        renderer.start();
        applyActions();
        if (inProgress.isEmpty()) {
            return;
        }
        // The bounds of every stroke, mapped from stroke units into the view, where the
        // renderer clips.
        BoxAccumulator all = new BoxAccumulator();
        BoxAccumulator one = new BoxAccumulator();
        LinkedHashMap<androidx.ink.strokes.b, Matrix> toView = new LinkedHashMap<>();
        for (Map.Entry<StrokeIdentifier, androidx.ink.strokes.b> entry : inProgress.entrySet()) {
            Matrix strokeToView = strokeToView(entry.getKey());
            toView.put(entry.getValue(), strokeToView);
            entry.getValue().q(0, one);
            // A stroke whose box is null adds nothing to the union but is still drawn below.
            MutableBox box = one.c();
            if (box != null) {
                // All four corners are mapped, not just min and max, because a rotating or skewing
                // transform can carry any corner to the extreme. Under a 90° rotation, for
                // example, (xMin, yMax) can become the new minimum.
                float[] corners = {box.xMin, box.yMin, box.xMax, box.yMin, box.xMin, box.yMax, box.xMax, box.yMax};
                strokeToView.mapPoints(corners);
                for (int i = 0; i < corners.length; i += 2) {
                    all.add(corners[i], corners[i + 1]);
                }
            }
        }
        MutableBox bounds = all.c();
        // The box is null when no stroke had a box; then nothing is drawn and prepare is not
        // called.
        if (bounds == null) {
            return;
        }
        renderer.computeBounds(bounds);
        for (Map.Entry<androidx.ink.strokes.b, Matrix> entry : toView.entrySet()) {
            // Each stroke is drawn with the same matrix used for its bounds, so strokeToView runs
            // once per stroke per frame.
            renderer.drawStroke(new InProgressShape(entry.getKey()), entry.getValue());
        }
        renderer.prepare();
    }

    /** After a draw: hands off finished strokes when nothing is in progress. */
    public void finishStrokes() {
        onEndOfStrokeCohortCheck();
    }

    private void applyActions() {
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) form.binding;
        Object action;
        // The poll loop runs until the queue is empty, so actions enqueued during the loop are
        // applied in this same frame, in FIFO order.
        while ((action = queue.poll()) != null) {
            if (action instanceof StartAction) {
                StartAction start = (StartAction) action;
                androidx.ink.strokes.b stroke = new androidx.ink.strokes.b();
                stroke.a(start.shapeSpec);
                androidx.ink.strokes.c first = new androidx.ink.strokes.c();
                first.e(start.strokeInput);
                stroke.b(first);
                inProgress.put(start.strokeId, stroke);
                // The matrix is copied, so later changes to the action's matrix do not move the
                // stroke.
                strokeTransforms.put(start.strokeId, new Matrix(start.motionEventToStrokeTransform));
            } else if (action instanceof PendingEntry) {
                PendingEntry entry = (PendingEntry) action;
                androidx.ink.strokes.b stroke = inProgress.get(entry.token);
                // An entry for a stroke already ended or cancelled is ignored but still recycled
                // below.
                if (stroke != null) {
                    stroke.b(entry.inputBatch);
                }
                // Back to the pool, empty, for the next move.
                entry.inputBatch.f();
                entry.resultBatch.f();
                entry.historyInputs.clear();
                entry.pendingInputs.clear();
                ((ConcurrentLinkedQueue) form.tempoRows).offer(entry);
            } else if (action instanceof EndAction) {
                EndAction end = (EndAction) action;
                // remove comes first, so an EndAction for an unknown or cancelled stroke does
                // nothing.
                androidx.ink.strokes.b stroke = inProgress.remove(end.token);
                if (stroke != null) {
                    androidx.ink.strokes.c last = new androidx.ink.strokes.c();
                    last.e(end.input);
                    stroke.b(last);
                    StrokeEntry done = new StrokeEntry();
                    done.stroke = new androidx.ink.strokes.d(stroke.b_2, stroke.e());
                    // strokeToView must run before strokeTransforms.remove, because it reads that
                    // entry. The other way round, the stroke would get the view transform alone.
                    done.transform = strokeToView(end.token);
                    strokeTransforms.remove(end.token);
                    finished.put(end.token, done);
                }
            } else if (action instanceof CancelAction) {
                CancelAction cancel = (CancelAction) action;
                inProgress.remove(cancel.token);
                strokeTransforms.remove(cancel.token);
            } else if (action instanceof TransformAction) {
                // This affects strokes still in progress and any that start later. Ended strokes
                // keep the matrix stored in their StrokeEntry.
                transform.set(((TransformAction) action).matrix);
            }
        }
    }

    /**
     * The stroke-to-view transform of a stroke in progress: back from stroke units to motion
     * event coordinates, then into the view.
     */
    private Matrix strokeToView(StrokeIdentifier token) {
        // The result starts as identity. If eventToStroke is missing or cannot be inverted (invert
        // returns false and leaves result untouched), only transform applies. Worked example: with
        // eventToStroke scaling by 2, stroke point (10,10) maps back to event point (5,5), and
        // then through transform.
        Matrix result = new Matrix();
        Matrix eventToStroke = strokeTransforms.get(token);
        if (eventToStroke != null) {
            eventToStroke.invert(result);
        }
        // postConcat makes transform act after the inverse: stroke units go to event coordinates
        // first, then into the view.
        result.postConcat(transform);
        return result;
    }

    /** The motion-event-to-stroke transform of each stroke in progress. */
    private final Map<StrokeIdentifier, Matrix> strokeTransforms = new LinkedHashMap<>();
}
