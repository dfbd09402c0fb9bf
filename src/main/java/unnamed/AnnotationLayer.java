/*
 * Turns touch, stylus and mouse input on an ink view into annotation strokes or erase gestures,
 * and draws the saved strokes of each stroke group on a canvas. A DOWN event picks a mode from the
 * tool type and the settings, and hit-tests the path provider for a stroke group. In Draw mode it
 * starts a stroke in a render session, which it builds the first time one is needed. MOVE, UP and
 * CANCEL events then extend, finish or cancel that stroke through actions queued on the session.
 * In Erase mode the pointer's path is gathered into a pending cohort whose strokes are split near
 * that path, and the listener gets the points when the gesture ends. A pointer-id table on the
 * view host links the active pointer to its stroke token, and finishing or cancelling always
 * clears the per-gesture fields again.
 */
package unnamed;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.ink.authoring.InProgressStrokesView;
import androidx.ink.geometry.BoxAccumulator;
import androidx.ink.geometry.MutableBox;
import androidx.ink.strokes.StrokeInput;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/**
 * Holds the state of at most one gesture at a time: activeStroke for a drawn stroke, or
 * pendingCohort for an erase. Every path that ends a gesture resets both of them and sets
 * inputMode back to Navigate.
 */
public final class AnnotationLayer {
    public final InProgressStrokesView view;
    public final StrokeRenderer strokeRenderer;
    /**
     * Erase radius in pixels that appendHistoricalPoints passes to the proximity split; at a
     * display density of 2.0 it is 24.0.
     */
    public final double toolSizePx;

    /**
     * Keyed by identity, so two equal but distinct stroke objects stay separate entries;
     * retainStrokes trims it to a given list.
     */
    public final IdentityHashMap strokeToTouchMap;
    /**
     * Maps each stroke token started in Draw mode to the stroke group it hit; entries are added at
     * stroke start and removed on cancel.
     */
    public final LinkedHashMap strokeToTransform;
    /**
     * Token of the stroke being drawn; it is non-null only between a Draw-mode DOWN and the
     * matching finish or cancel.
     */
    public StrokeIdentifier activeStroke;
    /**
     * Id of the pointer that began the gesture; later events look up this pointer's index instead
     * of assuming index 0.
     */
    public int activePointerId;
    /**
     * Non-null only during an Erase gesture; while set, drawStrokes renders its split strokes
     * instead of the provider's segments.
     */
    public PendingCohort pendingCohort;
    /**
     * Chosen on DOWN and read on later events; Navigate means the layer does not consume the
     * gesture.
     */
    public InputMode inputMode;
    /**
     * Run after the pending cohort's strokes change, and after a cancel that dropped a cohort.
     */
    public Dispatchable cohortCleaner;

    /**
     * Gates both drawing and the start of new gestures; applySettings copies it from the
     * annotations state.
     */
    public boolean drawingEnabled = true;
    public boolean touchEnabled = true;
    /**
     * When true, a finger or mouse with a single pointer on DOWN also draws; a stylus draws
     * regardless of this flag.
     */
    public boolean singlePointerDrawEnabled;
    /**
     * Color handed to createBrush for every new stroke; applySettings overwrites it with the pen
     * color.
     */
    public int strokeColor = -15374912;
    public ToolType toolType;
    public AnnotationListener strokeListener;
    /** Redraws the view the layer lies on (set by that view); called when the strokes shown change. */
    public Dispatchable invalidateCallback;

    /**
     * Brush kind used for every stroke started by handleTouchEvent.
     */
    public static final Brush defaultBrushType = Brush.Pen;

    /**
     * Builds the renderer and the empty maps, then registers a listener on the view so it can
     * reach this layer. Nothing else in the constructor touches the view's input.
     */
    public AnnotationLayer(InProgressStrokesView view) {
        this.view = view;
        this.cohortCleaner = new CohortCleaner((byte) 3);
        this.strokeRenderer = InkEnum.createPipeline(false, new ThrowHelper((byte) 2));
        // The tool size scales with the display density so the erase radius stays the same
        // physical size on different screens.
        this.toolSizePx = view.getResources().getDisplayMetrics().density * 12.0d;
        this.strokeToTouchMap = new IdentityHashMap<>();
        this.strokeToTransform = new LinkedHashMap<>();
        this.inputMode = InputMode.Navigate;
        this.toolType = ToolType.Finger;

        ViewListener listener = new ViewListener();
        listener.owner = this;
        // Orders the write of listener.owner before the store that publishes the listener in the
        // view's collection, so other threads do not see a listener without its owner.
        VarHandle.storeStoreFence();
        view.d.add(listener);
    }

    /**
     * Ends the active stroke without keeping it. It drops every pointer-table entry that points to
     * the token, marks the session entry idle, and queues a cancel action with latency data. It
     * then clears the gesture fields. It is safe to call with no active stroke; then only the
     * reset and the cohort cleanup run.
     */
    public final void cancelStroke(MotionEvent event) {
        StrokeIdentifier token = activeStroke;
        if (token != null) {
            ViewHost host = view.a;
            // drop every pointer entry that still maps to this stroke
            SourceRegistry registry = host.strokeRegistry;
            long[] metadata = registry.metadata;
            // The metadata array holds one more word than the number of groups scanned, so
            // lastGroup is the index of the final group; an array shorter than two words skips the
            // scan.
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    // The mask test on the group's control word decides whether any of its slots
                    // are looked at; groups failing it are passed over without reading their
                    // values.
                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                        // Evaluates to 8 for every group before lastGroup and to 7 for lastGroup
                        // itself; with a metadata length of 3, group 0 scans 8 slots and group 1
                        // scans 7, after which the loop stops.
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            // Only slots whose low control byte is below 128 have their value
                            // compared with the token; other slots are skipped.
                            if ((0xffL & slots) < 128L) {
                                int index = (group << 3) + slot;
                                if (Equality.areEqual((StrokeIdentifier) registry.values[index], token)) {
                                    registry.removeValueAt(index);
                                }
                            }
                            // Shifting moves the next slot's control byte into the low eight bits
                            // for the following pass.
                            slots >>= 8;
                        }
                        // A short group can only be the last one, so the scan ends there.
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
            // The session exists only after a Draw-mode DOWN has created it; if there is none,
            // nothing was queued and nothing needs undoing.
            TagPickerDialog picker = host.tagPicker;
            if (picker != null) {
                StrokeSession session = (StrokeSession) picker.selected;
                if (session != null) {
                    long timestamp = ((Number) session.clock.now()).longValue();
                    EntryBatch entryBatch = session.entryBatch;
                    // Only an entry still holding its transform snapshot, meaning started but not
                    // ended, is cancelled; an entry already in another state is left alone.
                    if (entryBatch.entries.get(token) instanceof TransformSnapshot) {
                        entryBatch.entries.put(token, IdleState.INSTANCE);
                        // The clock value is divided by 1,000,000 before it is stored, so a
                        // reading of 5,000,000,000 becomes 5,000.
                        entryBatch.endTime = timestamp / 1000000L;
                        // Latency data is taken from the session's preallocated pool and tagged as
                        // a cancel for this token.
                        LatencyData latencyData = TaggedHolder.obtainLatencyData(session.latencyPool, event, InkEnum.STROKE_CANCEL, token, timestamp);
                        CancelAction action = new CancelAction();
                        action.token = token;
                        action.latency = latencyData;
                        VarHandle.storeStoreFence();
                        session.enqueue(action);
                    }
                }
            }
            // The token's group mapping goes away with the stroke, so a cancelled token leaves
            // nothing behind in strokeToTransform.
            strokeToTransform.remove(token);
        }
        // Recorded before the reset so the cleanup below runs only when an erase cohort was
        // actually discarded.
        boolean wasPending = pendingCohort != null;
        activeStroke = null;
        pendingCohort = null;
        inputMode = InputMode.Navigate;
        if (wasPending) {
            cohortCleaner.create();
        }
    }

    /**
     * Draws the strokes of each group in that group's own coordinate space. While an erase is in
     * progress, the cohort's split strokes are drawn, so the user sees the erase result before it
     * is committed.
     */
    public final void drawStrokes(Canvas canvas, PathProvider group) {
        if (!drawingEnabled) return;
        PendingCohort cohort = pendingCohort;
        // The cohort's list replaces the provider's segments as a whole, not as an overlay.
        Iterable strokes = cohort != null ? cohort.strokes : group.getSegments();
        for (Object entryObj : strokes) {
            ResolvedInput entry = (ResolvedInput) entryObj;
            StrokeGroup strokeGroup = entry.target;
            Matrix transform = strokeGroup.transform;
            // The save count is taken before concat so restoreToCount can undo exactly this
            // group's transform, even if drawing throws.
            int saveCount = canvas.save();
            canvas.concat(transform);

            try {
                InkStroke stroke = entry.source;
                // Carries this layer and the current group into queryStrokes as the callback that
                // resolves the strokes to draw.
                CallbackDispatcher dispatcher = new CallbackDispatcher((byte) 1);
                dispatcher.target = this;
                dispatcher.extra = strokeGroup;
                VarHandle.storeStoreFence();

                // Each returned item is drawn with the group's transform and a zero last argument;
                // the canvas is already concatenated with the same matrix above.
                List drawn = (List) strokeGroup.queryStrokes(stroke, dispatcher);
                Iterator iterator2 = drawn.iterator();

                while (iterator2.hasNext()) {
                    androidx.ink.strokes.d strokeData = (androidx.ink.strokes.d) iterator2.next();
                    StrokeRenderer renderer = strokeRenderer;
                    renderer.drawStroke(canvas, strokeData, transform, 0.0f);
                }
            } finally {
                // In a finally block, so a failing renderer or query cannot leave later groups
                // drawn under this group's transform.
                canvas.restoreToCount(saveCount);
            }
        }
    }

    /**
     * Ends the current gesture and keeps it. A drawn stroke has its pointer entry removed and an
     * end action queued with the final input; an erase cohort has the event's last points added
     * and is handed to the listener. An event carrying the canceled flag is routed to cancelStroke
     * instead.
     */
    public final void finishStroke(MotionEvent event) {
        // FLAG_CANCELED marks an event whose gesture the system withdrew, so the stroke is
        // discarded rather than completed.
        if ((event.getFlags() & MotionEvent.FLAG_CANCELED) != 0) {
            cancelStroke(event);
            return;
        }
        StrokeIdentifier token = activeStroke;
        if (token != null) {
            int pointerId = activePointerId;
            ViewHost host = view.a;
            SourceRegistry registry = host.strokeRegistry;
            // probe the pointer table for the slot holding this pointer id
            int mixed = Integer.hashCode(pointerId) * -862048943;
            int hash = mixed ^ mixed << 16;
            // Compared against every control byte in an eight-slot window to find candidate slots
            // cheaply.
            int hashLow = hash & 0x7f;
            int capacity = registry.capacity;
            // capacity is used as an AND mask on every offset, so the probe wraps around the table
            // instead of running past its end.
            int probeOffset = hash >>> 7 & capacity;
            int probeIndex = 0;
            lookup:
            while (true) {
                long[] metadata = registry.metadata;
                int groupIndex = probeOffset >> 3;
                int shift = (probeOffset & 7) << 3;
                // Reads eight control bytes starting at an arbitrary slot, which can cross two
                // metadata words; for probeOffset 10, groupIndex is 1 and shift is 16, so bytes
                // come from the top of word 1 and the bottom of word 2.
                long low = metadata[groupIndex] >>> shift;
                // When shift is 0 the sign trick yields a zero mask, so the next word adds
                // nothing; without it, Java would treat a shift by 64 as a shift by 0 and OR the
                // whole next word in.
                long group = -(long) shift >> 63 & metadata[groupIndex + 1] << 64 - shift | low;
                long matches = hashLow * 72340172838076673L ^ group;
                // Leaves a high bit set in each byte position where the control byte may equal
                // hashLow; every hit is checked against the real key below.
                long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L;
                while (true) {
                    int index;
                    if (candidates != 0L) {
                        // Addition binds tighter than AND, so the byte position of the lowest
                        // candidate is added to probeOffset and then wrapped; a lowest set bit of
                        // 23 gives position 2, so the slot is probeOffset + 2.
                        index = probeOffset + (Long.numberOfTrailingZeros(candidates) >> 3) & capacity;
                        // A matching hash byte does not prove a matching key, so each candidate's
                        // stored key is compared with the pointer id.
                        if (registry.keys[index] != pointerId) {
                            // Clears the lowest set bit, which moves on to the next candidate in
                            // the same window.
                            candidates &= candidates - 1L;
                            continue;
                        }
                    } else {
                        // With no candidates left, this test decides whether the probe may end in
                        // this window; if it fails, the search continues further on.
                        if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                            // The step grows by 8 on every miss, so from offset 5 with capacity 63
                            // the probe visits 13, then 29, then 53, then 21.
                            probeIndex += 8;
                            probeOffset = probeOffset + probeIndex & capacity;
                            break;
                        }
                        // The search ended without finding the pointer id, so the full scan below
                        // runs instead.
                        index = -1;
                    }
                    // The direct removal is used only when the pointer's slot still holds this
                    // exact token; otherwise every entry pointing to the token is swept, so no
                    // stale mapping survives.
                    if (index >= 0 && Equality.areEqual(registry.values[index], token)) {
                        registry.removeValueAt(index);
                    } else {
                        // fall back to dropping every entry that maps to this stroke
                        long[] allMetadata = registry.metadata;
                        int lastGroup = allMetadata.length - 2;
                        if (lastGroup >= 0) {
                            int scanGroup = 0;
                            while (true) {
                                long slots = allMetadata[scanGroup];
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Same bound as in cancelStroke: 8 slots for every group
                                    // except the last, which scans 7.
                                    int slotCount = 8 - (~(scanGroup - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        if ((0xffL & slots) < 128L) {
                                            int scanIndex = (scanGroup << 3) + slot;
                                            if (Equality.areEqual((StrokeIdentifier) registry.values[scanIndex], token)) {
                                                registry.removeValueAt(scanIndex);
                                            }
                                        }
                                        slots >>= 8;
                                    }
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (scanGroup == lastGroup) {
                                    break;
                                }
                                scanGroup++;
                            }
                        }
                    }
                    // The end action is only queued if a session exists and its entry for the
                    // token is still in progress.
                    TagPickerDialog tagPicker = host.tagPicker;
                    if (tagPicker != null) {
                        StrokeSession session = (StrokeSession) tagPicker.selected;
                        if (session != null) {
                            LicenseEditorForm form = session.form;
                            long nowNanos = ((Number) session.clock.now()).longValue();
                            EntryBatch entryBatch = session.entryBatch;
                            TrackingState trackingState = (TrackingState) entryBatch.entries.get(token);
                            // An entry that is already ended or idle is not in this state, so
                            // finishing twice queues no second end action.
                            if (trackingState instanceof TransformSnapshot) {
                                TransformSnapshot transformSnapshot = (TransformSnapshot) trackingState;
                                // The finishing pointer must be part of this event; if not, the
                                // error is logged and the method returns before the gesture fields
                                // are reset.
                                int pointerIndex = event.findPointerIndex(pointerId);
                                if (pointerIndex < 0) {
                                    ErrorLogUtilsKt.logError(Hashing.format(pointerId, "Pointer id ", " is not present in event."));
                                    return;
                                }
                                BuilderFactory inflater = (BuilderFactory) form.publicationRows;
                                Matrix transform = transformSnapshot.matrix;
                                long timestamp = transformSnapshot.timestamp;
                                float width = transformSnapshot.width;
                                // The final input reuses the transform, start timestamp and width
                                // captured when the stroke began, and takes the sample at index
                                // getHistorySize.
                                StrokeInput strokeInput = inflater.obtainStrokeInput(event, pointerIndex, event.getHistorySize(), transform, timestamp, width);
                                long strokeStartTime = event.getEventTime();
                                LatencyData latencyData = TaggedHolder.obtainLatencyData(session.latencyPool, event, InkEnum.STROKE_FINISH, token, nowNanos);
                                // Called for the token before its entry is replaced by the ended
                                // state two lines below.
                                session.snapshotFor(token);
                                // The batch end time takes the event time in milliseconds here,
                                // whereas cancelStroke derives its value from the session clock.
                                entryBatch.endTime = strokeStartTime;
                                entryBatch.entries.put(token, EndedState.INSTANCE);
                                EndAction action = new EndAction();
                                action.input = strokeInput;
                                action.token = token;
                                action.latency = latencyData;
                                VarHandle.storeStoreFence();
                                session.enqueue(action);
                            }
                        }
                    }
                    // Leaves the probe loop after the single found or not-found outcome has been
                    // handled; reaching this point means the lookup is over.
                    break lookup;
                }
            }
        }
        // An erase gesture reports its points only on finish; a cancel drops them without telling
        // the listener.
        PendingCohort cohort = pendingCohort;
        if (cohort != null) {
            appendHistoricalPoints(cohort, event);
            // The listener gets a copy of the points, so the later reset of pendingCohort cannot
            // affect the list it holds.
            List strokes = CollectionUtils.copyList(cohort.points);

            // With no listener set, the points are dropped; handleTouchEvent only enters Erase
            // mode when a listener exists.
            AnnotationListener listener = strokeListener;
            if (listener != null) {
                StrokeAction action = new StrokeAction((byte) 0);
                action.strokes = strokes;
                action.layer = this;
                action.cohort = cohort;
                VarHandle.storeStoreFence();
                listener.onStrokes(action);
            }
        }
        // The reset runs for drawn strokes, erase gestures and the case where neither was active.
        activeStroke = null;
        pendingCohort = null;
        inputMode = InputMode.Navigate;
    }

    /**
     * Drops every entry of strokeToTouchMap whose stroke is not in the given list; an empty list
     * clears the map and duplicates in the list change nothing.
     */
    public final void retainStrokes(List strokes) {
        IdentityHashMap strokeLookup = new IdentityHashMap();
        Iterator iterator = strokes.iterator();
        while (iterator.hasNext()) {
            // Builds an identity-keyed set, so membership is by object identity, the same as the
            // map being trimmed.
            strokeLookup.put((InkStroke) iterator.next(), Unit.INSTANCE);
        }
        Set keys = strokeToTouchMap.keySet();
        Set strokeSet = strokeLookup.keySet();
        // retainAll on the key set removes matching entries from strokeToTouchMap itself, not from
        // a copy.
        keys.retainAll(strokeSet);
    }

    /**
     * Entry point for every touch event of the gesture. It returns true when the layer consumes
     * the event. DOWN selects the mode and starts a stroke or an erase; MOVE, UP, CANCEL and
     * pointer changes continue or end it. Events that arrive while the mode is Navigate fall
     * through to the end-of-gesture handling and return false.
     */
    public final boolean handleTouchEvent(MotionEvent event, PathProvider pathProvider) {
        ViewHost view = this.view.a;
        PathProvider target = pathProvider;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // isButtonPressed(32) tests the stylus primary button; on a stylus it turns the
            // gesture into an erase.
            boolean stylusBtn = event.isButtonPressed(32);
            // The tool type codes 2, 3 and 4 are Android's stylus, mouse and eraser types; any
            // other type, including unknown, counts as a finger.
            switch (event.getToolType(0)) {
                case 2:
                    this.toolType = ToolType.Stylus;
                    break;
                case 3:
                    this.toolType = ToolType.Mouse;
                    break;
                case 4:
                    this.toolType = ToolType.Eraser;
                    break;
                default:
                    this.toolType = ToolType.Finger;
            }
            // The single-pointer check looks at the DOWN event only; a second finger later is
            // handled under ACTION_POINTER_DOWN.
            boolean penOnly = singlePointerDrawEnabled;
            int pointerCount = event.getPointerCount();
            InputMode mode = InputMode.Navigate;
            // Without drawing, touch or a listener, every tool navigates; an eraser erases, a
            // stylus draws or erases, and a finger or mouse draws only with penOnly set and
            // exactly one pointer.
            if (drawingEnabled && touchEnabled && strokeListener != null) {
                ToolType detected = toolType;
                if (detected == ToolType.Eraser) {
                    mode = InputMode.Erase;
                } else if (detected == ToolType.Stylus) {
                    mode = stylusBtn ? InputMode.Erase : InputMode.Draw;
                } else if (penOnly && pointerCount == 1) {
                    mode = InputMode.Draw;
                }
            }
            // Stored before the hit test so later events see the mode; a miss below sets it back
            // to Navigate.
            inputMode = mode;
            if (mode == InputMode.Navigate) {
                return false;
            }
            // A DOWN outside every stroke group is left to navigation and no gesture begins.
            StrokeGroup hit = target.pointAt(event.getX(), event.getY());
            if (hit == null) {
                inputMode = InputMode.Navigate;
                return false;
            }
            // Pointer index 0 is the only pointer on an ACTION_DOWN, so its id identifies the
            // gesture's pointer.
            activePointerId = event.getPointerId(0);
            if (inputMode == InputMode.Draw) {
                // The brush uses the hit group's brush size and unit scale, so strokes match the
                // scale of the group they land in.
                androidx.ink.brush.b brush = AnnotationGrouper.createBrush(defaultBrushType, strokeColor, hit.brushSize, hit.unitScale);
                Matrix strokeToWorld = hit.transform;
                // The inverse maps view coordinates into the group's world space; invert's return
                // value is ignored here but checked again below.
                Matrix motionEventToWorld = new Matrix();
                strokeToWorld.invert(motionEventToWorld);
                int pointerId = activePointerId;
                Matrix motionEventToViewTransform = new Matrix();

                view.getClass();
                // The render session is built lazily on the first Draw-mode stroke and then kept
                // on the host for later strokes.
                TagPickerDialog tagPicker = view.tagPicker;
                if (tagPicker == null) {
                    ShapeWorkflow renderer = view.shapeWorkflow;
                    // A shape workflow must already be set or be producible by the shape adapter;
                    // with neither, the state error is raised and the event is not consumed.
                    if (renderer == null) {
                        Dispatchable adapter = view.shapeAdapter;
                        if (adapter == null) {
                            ThrowHelper.failState("Must set `InProgressShapesView.customShapeAdapter` before calling `startShape` or `eagerInit`. Consider using `InProgressStrokesView` instead for easier initialization and recommended behavior.");
                            return false;
                        }
                        renderer = (ShapeWorkflow) adapter.create();
                        view.setCustomShapeWorkflow(renderer);
                    }
                    // Everything from here to the assignment of view.tagPicker assembles one
                    // session: an overlay view, a renderer, a clock, pools and the action queue.
                    tagPicker = new TagPickerDialog();
                    tagPicker.adapter = view;
                    Context context = view.getContext();
                    InkOverlayView inkOverlayView = new InkOverlayView(context);
                    inkOverlayView.renderer = renderer;
                    FrameDispatcher frameCallback = new FrameDispatcher((byte) 0);
                    frameCallback.scanPoint = inkOverlayView;
                    VarHandle.storeStoreFence();
                    inkOverlayView.frameCallback = frameCallback;
                    inkOverlayView.strokeTransforms = new LinkedHashMap<>();
                    VarHandle.storeStoreFence();
                    tagPicker.labels = inkOverlayView;
                    SurfaceBinding listener = new SurfaceBinding();
                    listener.picker = tagPicker;
                    listener.host = view;
                    VarHandle.storeStoreFence();
                    tagPicker.binding = listener;
                    HolderRef view2 = new HolderRef((byte) 9);
                    view2.target = tagPicker;
                    VarHandle.storeStoreFence();
                    StrokeDrawer drawer = ((RenderConfigHolder) renderer).config;
                    SheetRenderer checkedStates;
                    // Chooses between two renderers: a helper that draws through a RenderView with
                    // a clearing paint, or a SurfaceView renderer with its own render thread.
                    if (view.getUseHighLatencyRenderHelper$ink_authoring()) {
                        PdfExporter strictHelper = new PdfExporter();
                        strictHelper.documentSource = view;
                        strictHelper.sources = view2;
                        strictHelper.annotations = drawer;
                        Paint clearPaint = new Paint();
                        clearPaint.setColor(0);
                        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        strictHelper.paint = clearPaint;
                        Context helperContext = view.getContext();
                        RenderView renderView = new RenderView(strictHelper, helperContext);
                        strictHelper.renderer = renderView;
                        strictHelper.thumbnails = new ByteFunction((byte) 0);
                        AttachStateListener attachListener = new AttachStateListener((byte) 0);
                        attachListener.target = strictHelper;
                        VarHandle.storeStoreFence();
                        PdfExporter helper = strictHelper;
                        // The render view is only added when the host is already attached; the
                        // attach listener registered below handles later attaches.
                        if (view.isAttachedToWindow()) {
                            PdfExporter.assertUiThread();
                            view.addView(renderView, new ViewGroup.LayoutParams(-1, -1));
                        }
                        view.addOnAttachStateChangeListener(attachListener);
                        VarHandle.storeStoreFence();
                        checkedStates = helper;
                    } else {
                        // The main-thread executor wraps the main looper and its thread, so the
                        // renderer can post work back to the UI thread.
                        Looper mainLooper = Looper.getMainLooper();
                        Thread thread = mainLooper.getThread();
                        Handler mainHandler = new Handler(mainLooper);
                        MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();
                        mainThreadExecutor.thread = thread;
                        mainThreadExecutor.handler = mainHandler;
                        VarHandle.storeStoreFence();
                        MainThreadExecutor mainThreadExecutor2 = mainThreadExecutor;
                        // The render thread is named after the renderer class plus "_Render" and
                        // is started at once so its looper exists for the handler.
                        String simpleName = InkSurfaceRenderer.class.getSimpleName();
                        String name = simpleName.concat("_Render");
                        HandlerThread handlerThread = new HandlerThread(name);
                        handlerThread.start();
                        Looper looper = handlerThread.getLooper();
                        Handler handler = new Handler(looper);
                        MainThreadExecutor dispatcher = new MainThreadExecutor();
                        dispatcher.thread = handlerThread;
                        dispatcher.handler = handler;
                        VarHandle.storeStoreFence();
                        MainThreadExecutor mainThreadExecutor5 = dispatcher;

                        InkSurfaceRenderer glRenderer = new InkSurfaceRenderer();
                        glRenderer.parentView = view;
                        glRenderer.host = view2;
                        glRenderer.drawer = drawer;
                        glRenderer.handlerThread = mainThreadExecutor2;
                        glRenderer.renderExecutor = mainThreadExecutor5;
                        Context ctx = view.getContext();
                        SurfaceView surfaceView = new SurfaceView(ctx);
                        // A SurfaceView with Z order on top draws above the host's window, and
                        // format -3 is PixelFormat.TRANSLUCENT, so the surface can be transparent
                        // where there is no ink.
                        surfaceView.setZOrderOnTop(true);
                        surfaceView.getHolder().setFormat(-3);
                        glRenderer.surfaceView = surfaceView;
                        AttachStateListener attachListener2 = new AttachStateListener((byte) 1);
                        attachListener2.target = glRenderer;
                        VarHandle.storeStoreFence();
                        SurfaceCallback surfaceCallback = new SurfaceCallback();
                        surfaceCallback.renderer = glRenderer;
                        VarHandle.storeStoreFence();
                        glRenderer.surfaceCallback = surfaceCallback;
                        CounterFlushTask renderBuffers = new CounterFlushTask((byte) 0);
                        renderBuffers.owner = glRenderer;
                        VarHandle.storeStoreFence();
                        glRenderer.renderBuffers = renderBuffers;
                        CounterFlushTask renderTask = new CounterFlushTask((byte) 1);
                        renderTask.owner = glRenderer;
                        VarHandle.storeStoreFence();
                        glRenderer.renderTask = renderTask;
                        glRenderer.bufferSlot = new ByteFunction((byte) 1);
                        Paint fillPaint = new Paint();
                        fillPaint.setColor(0);
                        fillPaint.setBlendMode(BlendMode.CLEAR);
                        glRenderer.fillPaint = fillPaint;
                        Paint strokePaint = new Paint();
                        strokePaint.setBlendMode(BlendMode.SRC);
                        strokePaint.setAntiAlias(false);
                        strokePaint.setFilterBitmap(false);
                        glRenderer.strokePaint = strokePaint;
                        // The surface callback is attached together with adding the view; when the
                        // host is detached, the attach listener is left to do both later.
                        if (view.isAttachedToWindow()) {
                            view.addView(surfaceView, new ViewGroup.LayoutParams(-1, -1));
                            surfaceView.getHolder().addCallback(surfaceCallback);
                        }
                        view.addOnAttachStateChangeListener(attachListener2);
                        VarHandle.storeStoreFence();
                        checkedStates = glRenderer;
                    }
                    // Both renderer types receive the host's mask path before the session starts.
                    checkedStates.appendPath(view.getMaskPath());
                    tagPicker.checkedStates = checkedStates;
                    // These references bind the host's postOnAnimation and post methods, so the
                    // session can schedule work on the host without holding it in a field.
                    CallbackRouter postCallback = new CallbackRouter(1, view, ViewHost.class, "postOnAnimation", "postOnAnimation(Ljava/lang/Runnable;)V", 0, (byte) 18);
                    RenderReference frameRequest = new RenderReference(view, ViewHost.class, "post", "post(Ljava/lang/Runnable;)Z", (byte) 1);
                    AttachListener attachListener3 = new AttachListener((byte) 2);
                    attachListener3.view = view;
                    VarHandle.storeStoreFence();
                    ClockSource uptimeClock = ClockSource.INSTANCE;
                    FileResolver registry = new FileResolver((byte) 22);
                    registry.registry = new SourceRegistry();
                    ResolverConfig builder = new ResolverConfig();
                    builder.metadata = Tables.DEFAULT;
                    builder.keys = Equality.EMPTY_OBJECT_ARRAY;
                    builder.values = EmptyIntArrays.EMPTY_INTS;
                    builder.setDefaults(Tables.createTable(6));
                    registry.resolver = builder;
                    VarHandle.storeStoreFence();
                    StrokeSession newSession = new StrokeSession();
                    newSession.renderer = checkedStates;
                    newSession.postCallback = postCallback;
                    newSession.frameRequest = frameRequest;
                    newSession.attachListener = attachListener3;
                    newSession.clock = uptimeClock;
                    newSession.transform = new Matrix();
                    TaggedHolder pool = new TaggedHolder((byte) 0);
                    pool.payload = new ArrayMap(100);
                    // Preallocates 100 latency records; when the pool runs dry, MOVE handling
                    // allocates a new one and logs a warning.
                    for (int i = 0; i < 100; i++) {
                        LatencyData data = new LatencyData();
                        data.reset();
                        ((ArrayMap) pool.payload).addLast(data);
                    }
                    VarHandle.storeStoreFence();
                    newSession.latencyPool = pool;
                    EntryBatch batch = new EntryBatch();
                    batch.entries = new LinkedHashMap<>();
                    // The batch's head and tail callbacks run the session's end-of-cohort check
                    // and frame-action queueing.
                    InvalidateRef startReference = new InvalidateRef(0, newSession, StrokeSession.class, "onEndOfStrokeCohortCheck", "onEndOfStrokeCohortCheck()V", 0, (byte) 5);
                    batch.head = new ReadyState2(startReference);
                    // Long.MIN_VALUE marks that no stroke has ended yet in this batch.
                    batch.endTime = Long.MIN_VALUE;
                    InvalidateRef endReference = new InvalidateRef(0, newSession, StrokeSession.class, "queueAnimationFrameAction", "queueAnimationFrameAction()V", 0, (byte) 6);
                    batch.tail = new ReadyState2(endReference);
                    batch.keys = new LinkedHashSet<>();
                    VarHandle.storeStoreFence();
                    newSession.entryBatch = batch;
                    RoundedRectPathBuilder roundedRectPathBuilder = new RoundedRectPathBuilder(0);
                    roundedRectPathBuilder.cornerSegments = new LinkedHashMap<>();
                    roundedRectPathBuilder.cornerTransforms = new LinkedHashSet<>();
                    roundedRectPathBuilder.edgeTransforms = new LinkedHashMap<>();
                    roundedRectPathBuilder.point = new LinkedHashSet<>();
                    roundedRectPathBuilder.outline = registry;
                    roundedRectPathBuilder.rectPath = new ArrayMap(30);
                    roundedRectPathBuilder.segment = new Matrix();
                    roundedRectPathBuilder.pointBuffer = new Matrix();
                    roundedRectPathBuilder.pointBuffer2 = new ArrayList<>();
                    roundedRectPathBuilder.tmpPath = new BoxAccumulator();
                    new BoxAccumulator();
                    roundedRectPathBuilder.scratchPath = new MutableBox();
                    VarHandle.storeStoreFence();
                    newSession.rectBuilder = roundedRectPathBuilder;
                    LicenseEditorForm newForm = new LicenseEditorForm();
                    newForm.binding = new ConcurrentLinkedQueue<>();
                    newForm.inflater = new ConcurrentLinkedQueue<>();
                    newForm.tempoRows = new ConcurrentLinkedQueue<>();
                    BuilderFactory newFactory = new BuilderFactory((byte) 8);
                    ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue<StrokeInput>();
                    // Fifteen StrokeInput objects are pooled for reuse; MOVE handling offers each
                    // input back after use.
                    for (int i = 0; i < 15; i++) {
                        queue.add(new StrokeInput());
                    }
                    newFactory.data = queue;
                    newFactory.state = new float[2];
                    VarHandle.storeStoreFence();
                    newForm.publicationRows = newFactory;
                    newForm.hintColor = new ConcurrentLinkedQueue<>();
                    newForm.errorColor = new AtomicBoolean(false);
                    newForm.errorLayouts = new AtomicBoolean(false);
                    VarHandle.storeStoreFence();
                    newSession.form = newForm;
                    VarHandle.storeStoreFence();
                    StrokeSession session = newSession;
                    ViewHost adapter2 = (ViewHost) tagPicker.adapter;
                    SurfaceBinding binding = (SurfaceBinding) tagPicker.binding;
                    session.entryBatch.keys.add(binding);
                    Matrix matrix = adapter2.getMotionEventToViewTransform();
                    session.transform.set(matrix);
                    // The queued action gets its own copy of the transform, so later changes to
                    // the matrix the host returns do not alter an action still waiting in the
                    // queue.
                    Matrix copy = new Matrix(matrix);
                    TransformAction action2 = new TransformAction();
                    action2.matrix = copy;
                    VarHandle.storeStoreFence();
                    session.enqueue(action2);
                    adapter2.getInProgressShapeCounter();
                    long debounce = adapter2.getHandoffDebounceTimeMs$ink_authoring();
                    // A frame is only scheduled now if the renderer is already ready, with the
                    // debounce time stored as the batch start.
                    if (session.renderer.isReady()) {
                        session.entryBatch.startTime = debounce;
                        session.scheduleFrame();
                    }
                    // The session is stored on the picker before the picker is published to the
                    // host.
                    tagPicker.selected = session;
                    VarHandle.storeStoreFence();
                    view.tagPicker = tagPicker;
                    // Index 0 places the overlay beneath the host's other children; as with the
                    // renderer, it is only added when the host is attached.
                    if (view.isAttachedToWindow()) {
                        ((ViewHost) tagPicker.adapter).addView((InkOverlayView) tagPicker.labels, 0);
                    }
                }
                StrokeSession session = (StrokeSession) tagPicker.selected;
                Matrix strokeToViewTransform = new Matrix();
                // Inverting the inverse gives the group's own transform back; a non-invertible
                // matrix aborts the stroke and the event is not consumed.
                if (!motionEventToWorld.invert(strokeToViewTransform)) {
                    ErrorLogUtilsKt.logMessage("motionEventToWorldTransform must be invertible, but was ", motionEventToWorld);
                    return false;
                }
                // motionEventToViewTransform is a fresh identity matrix, so this preConcat leaves
                // the matrix unchanged.
                strokeToViewTransform.preConcat(motionEventToViewTransform);
                WeakHashMap strokeToBrushScaleX = ViewCompat.tags;
                ViewTransformHelper.applyTransform(view, strokeToViewTransform);
                DisplayMetrics viewToPhysicalScale = view.getContext().getResources().getDisplayMetrics();
                // Dividing 2.54 by the dpi turns pixels into centimetres; at 254 dpi one pixel
                // becomes 0.01 cm.
                strokeToViewTransform.postScale(2.54f / viewToPhysicalScale.xdpi, 2.54f / viewToPhysicalScale.ydpi);
                float[] strokeToBrushScaleY = new float[9];
                strokeToViewTransform.getValues(strokeToBrushScaleY);
                // Averages the lengths of the first two rows of the linear part; for a pure scale
                // of 0.01 on both axes the result is 0.01, and it is passed on as the stroke's
                // scale value.
                float averageScale = (((float) Math.hypot(strokeToBrushScaleY[0], strokeToBrushScaleY[1])) + ((float) Math.hypot(strokeToBrushScaleY[3], strokeToBrushScaleY[4]))) * 0.5f;
                long nowNanos = ((Number) session.clock.now()).longValue();
                // The pointer id read from index 0 must still be found in this event; otherwise
                // the stroke is not started.
                int pointerIndex = event.findPointerIndex(pointerId);
                if (pointerIndex < 0) {
                    ErrorLogUtilsKt.logError(Hashing.format(pointerId, "Pointer id ", " is not present in event."));
                    return false;
                }
                // Inverting the identity gives the identity, so after the preConcat below
                // matrixViewToStroke equals motionEventToWorld.
                Matrix matrixViewToStroke = new Matrix();
                if (!motionEventToViewTransform.invert(matrixViewToStroke)) {
                    ErrorLogUtilsKt.logMessage("strokeToWorldTransform must be invertible, but was ", motionEventToViewTransform);
                    return false;
                }
                matrixViewToStroke.preConcat(motionEventToWorld);
                StrokeIdentifier token = new StrokeIdentifier();
                BuilderFactory inflater = (BuilderFactory) session.form.publicationRows;
                long strokeStartTime = event.getEventTime();
                inflater.getClass();
                // The first input takes the sample at index getHistorySize and records the event
                // time as the stroke start.
                StrokeInput strokeInput = inflater.obtainStrokeInput(event, pointerIndex, event.getHistorySize(), matrixViewToStroke, strokeStartTime, averageScale);
                long eventTime = event.getEventTime();
                LatencyData latencyData = TaggedHolder.obtainLatencyData(session.latencyPool, event, InkEnum.STROKE_START, token, nowNanos);
                Map map = session.entryBatch.entries;
                float f2 = strokeInput.e;
                // The snapshot keeps the transform, start time and width so MOVE and finishStroke
                // can build later inputs the same way.
                TransformSnapshot trackedStroke = new TransformSnapshot();
                trackedStroke.matrix = matrixViewToStroke;
                trackedStroke.timestamp = eventTime;
                trackedStroke.width = f2;
                VarHandle.storeStoreFence();
                map.put(token, trackedStroke);
                // The start action carries the brush, first input, transform and latency data to
                // the session; it is queued after the snapshot is stored in the map.
                StartAction requestData = new StartAction();
                requestData.strokeInput = strokeInput;
                requestData.strokeId = token;
                requestData.motionEventToStrokeTransform = matrixViewToStroke;
                requestData.shapeSpec = brush;
                requestData.latencyData = latencyData;
                requestData.startEventTimeMillis = eventTime;
                VarHandle.storeStoreFence();
                session.enqueue(requestData);
                // store the new stroke under the active pointer id
                SourceRegistry pointerLookup = view.strokeRegistry;
                // Registers the token under the pointer id, which is the entry finishStroke and
                // cancelStroke later remove.
                int slot = pointerLookup.findInsertIndex(pointerId);
                Object[] values = pointerLookup.values;
                pointerLookup.keys[slot] = pointerId;
                values[slot] = token;
                activeStroke = token;
                // Records which group the stroke belongs to before reporting the DOWN as consumed.
                strokeToTransform.put(token, hit);
                return true;
            }
            // Erase mode: the cohort starts from the provider's current segments and is split
            // further as the pointer moves.
            List segments = target.getSegments();
            PendingCohort newCohort = new PendingCohort();
            newCohort.strokes = segments;
            newCohort.points = new ArrayList<>();
            // Identity map from each segment's source stroke to its group, stored on the cohort
            // with the strokes.
            IdentityHashMap hitStrokes = new IdentityHashMap();
            Iterator entryIterator = segments.iterator();
            while (entryIterator.hasNext()) {
                ResolvedInput entry = (ResolvedInput) entryIterator.next();
                hitStrokes.put(entry.source, entry.target);
            }
            newCohort.strokeMap = hitStrokes;
            VarHandle.storeStoreFence();
            // The DOWN position itself is added at once, so a tap with no movement still erases
            // near that point.
            appendHistoricalPoints(newCohort, event);
            pendingCohort = newCohort;
            return true;
        }
        // Computed before the event is handled, so an UP that finishes a stroke still reports true
        // even though finishStroke sets the mode back to Navigate.
        boolean handled = inputMode != InputMode.Navigate;
        int action2 = event.getActionMasked();
        if (action2 != MotionEvent.ACTION_UP) {
            // MOVE extends an active drawn stroke with every historical sample plus the current
            // one, and separately grows an erase cohort.
            if (action2 == MotionEvent.ACTION_MOVE) {
                StrokeIdentifier token2 = activeStroke;
                if (token2 != null) {
                    int pointerId2 = activePointerId;
                    ViewHost session2 = view;
                    TagPickerDialog picker = session2.tagPicker;
                    if (picker != null) {
                        StrokeSession trackState = (StrokeSession) picker.selected;
                        if (trackState != null) {
                            LicenseEditorForm nativeState = trackState.form;
                            long timestamp2 = ((Number) trackState.clock.now()).longValue();
                            // Looks up the snapshot taken at stroke start; its transform,
                            // timestamp and width are reused for every sample below.
                            TransformSnapshot entry2 = trackState.snapshotFor(token2);
                            int pointerIndex2 = event.findPointerIndex(pointerId2);
                            if (pointerIndex2 < 0) {
                                ErrorLogUtilsKt.logError(Hashing.format(pointerId2, "Pointer id ", " is not present in event."));
                                return false;
                            }
                            // A pending entry is reused from the form's queue when one is there; a
                            // new one is built only when the queue is empty.
                            PendingEntry batch2 = (PendingEntry) ((ConcurrentLinkedQueue) nativeState.tempoRows).poll();
                            if (batch2 == null) {
                                batch2 = new PendingEntry();
                                batch2.inputBatch = new androidx.ink.strokes.c();
                                batch2.resultBatch = new androidx.ink.strokes.c();
                                batch2.token = new StrokeIdentifier();
                                batch2.historyInputs = new ArrayMap(15);
                                batch2.pendingInputs = new ArrayMap(15);
                                VarHandle.storeStoreFence();
                            }
                            ArrayMap changes = batch2.historyInputs;
                            androidx.ink.strokes.c inputs = batch2.inputBatch;
                            androidx.ink.strokes.e result = batch2.resultBatch;
                            // A reused entry must pass these checks on both batches and have no
                            // leftover history; a failed check raises the state error and the
                            // event is not consumed.
                            if (!inputs.b()) {
                                ThrowHelper.failState("Check failed.");
                                return false;
                            }
                            if (!changes.isEmpty()) {
                                ThrowHelper.failState("Check failed.");
                                return false;
                            }
                            BuilderFactory inflater2 = (BuilderFactory) nativeState.publicationRows;
                            Matrix transform2 = entry2.matrix;
                            long timestamp3 = entry2.timestamp;
                            float width = entry2.width;
                            inflater2.getClass();
                            inputs.f();
                            // Loops from 0 to historySize inclusive, so a historySize of 3 yields
                            // four inputs.
                            int historySize = event.getHistorySize();
                            if (historySize >= 0) {
                                int i2 = 0;
                                while (true) {
                                    StrokeInput input = inflater2.obtainStrokeInput(event, pointerIndex2, i2, transform2, timestamp3, width);
                                    try {
                                        inputs.e(input);
                                    } catch (Throwable th) {
                                        ViewDragCallback.failure(th);
                                    }
                                    ((ConcurrentLinkedQueue) inflater2.data).offer(input);
                                    if (i2 == historySize) {
                                        break;
                                    }
                                    i2++;
                                }
                            }
                            // Latency records are built only when this check on the input batch
                            // fails.
                            if (!inputs.b()) {
                                TaggedHolder pool2 = trackState.latencyPool;
                                InkEnum strokeAction = InkEnum.STROKE_ADD;
                                pool2.getClass();
                                changes.clear();
                                int actionMasked = event.getActionMasked();
                                InkEnum eventAction;
                                // Maps the action codes: 0 and 5 to down, 1 and 6 to up, 2 to
                                // move, 3 to cancel; any other code is logged as unknown.
                                if (actionMasked != 0) {
                                    if (actionMasked != 1) {
                                        if (actionMasked == 2) {
                                            eventAction = InkEnum.EVENT_MOVE;
                                        } else if (actionMasked == 3) {
                                            eventAction = InkEnum.EVENT_CANCEL;
                                        } else if (actionMasked != 5) {
                                            if (actionMasked == 6) {
                                                eventAction = InkEnum.EVENT_UP;
                                            } else {
                                                eventAction = InkEnum.EVENT_UNKNOWN;
                                                Log.e("LatencyData.EventAction", "Unknown MotionEvent.actionMasked " + event.getActionMasked());
                                            }
                                        } else {
                                            eventAction = InkEnum.EVENT_DOWN;
                                        }
                                    } else {
                                        eventAction = InkEnum.EVENT_UP;
                                    }
                                } else {
                                    eventAction = InkEnum.EVENT_DOWN;
                                }
                                // Builds one latency record per sample, matching the inputs
                                // gathered above.
                                int historySize2 = event.getHistorySize();
                                if (historySize2 >= 0) {
                                    int i3 = 0;
                                    while (true) {
                                        ArrayMap availables = (ArrayMap) pool2.payload;
                                        // Takes the oldest pooled record; an empty pool falls back
                                        // to a new allocation with a warning.
                                        LatencyData data2 = (LatencyData) (availables.isEmpty() ? null : availables.removeFirst());
                                        if (data2 == null) {
                                            data2 = new LatencyData();
                                            Log.w(Reflection.getOrCreateKotlinClass(TaggedHolder.class).getSimpleName(), "Pool is empty; allocating a LatencyData. You should have preallocated more instances.");
                                        }
                                        data2.strokeId = token2;
                                        data2.strokeAction = strokeAction;
                                        data2.eventAction = eventAction;
                                        // batchSize counts the historical samples plus the current
                                        // one; for historySize 2 it is 3, with indexes 0 to 2.
                                        data2.batchSize = historySize2 + 1;
                                        data2.batchIndex = i3;
                                        // Only the last index uses the event's own time; earlier
                                        // indexes use the historical times, so index 2 of a
                                        // historySize-2 event gets getEventTimeNanos.
                                        data2.osDetectsEvent = i3 == event.getHistorySize() ? event.getEventTimeNanos() : event.getHistoricalEventTimeNanos(i3);
                                        data2.strokesViewGetsAction = timestamp2;
                                        changes.addLast(data2);
                                        if (i3 == historySize2) {
                                            break;
                                        }
                                        i3++;
                                    }
                                }
                            }
                            if (!result.b()) {
                                ThrowHelper.failState("Check failed.");
                                return false;
                            }
                            if (!batch2.pendingInputs.isEmpty()) {
                                ThrowHelper.failState("Check failed.");
                                return false;
                            }
                            batch2.token = token2;
                            // The entry is queued on the session when either batch fails its
                            // check; otherwise it goes straight back to the pool for the next
                            // MOVE.
                            if (!inputs.b() || !result.b()) {
                                trackState.enqueue(batch2);
                            } else {
                                ((ConcurrentLinkedQueue) nativeState.tempoRows).offer(batch2);
                            }
                        }
                    }
                }
                // An erase cohort grows on every MOVE, even when no drawn stroke is active.
                PendingCohort activeCohort = pendingCohort;
                if (activeCohort != null) {
                    appendHistoricalPoints(activeCohort, event);
                }
            } else if (action2 == MotionEvent.ACTION_CANCEL) {
                // A system CANCEL discards whichever gesture is active.
                cancelStroke(event);
            } else if (action2 == MotionEvent.ACTION_POINTER_DOWN) {
                // A second finger during a finger stroke cancels the stroke and returns false,
                // leaving the multi-finger gesture to navigation; stylus and mouse strokes
                // continue.
                if (inputMode == InputMode.Draw && toolType == ToolType.Finger) {
                    cancelStroke(event);
                    return false;
                }
            } else if (action2 == MotionEvent.ACTION_POINTER_UP) {
                // Only the lifting of the gesture's own pointer finishes it; other pointers
                // lifting are ignored.
                int pointerId3 = event.getPointerId(event.getActionIndex());
                if (pointerId3 == activePointerId) {
                    finishStroke(event);
                }
            }
        } else {
            // UP ends the gesture whichever mode is active, including Navigate, where finishStroke
            // only resets state.
            finishStroke(event);
        }
        return handled;
    }

    /**
     * Adds the active pointer's historical and current positions to the cohort, then replaces each
     * cohort stroke with the pieces that remain after splitting it within toolSizePx of the
     * points. An event without the active pointer changes nothing. The cleaner runs after every
     * update.
     */
    public final void appendHistoricalPoints(PendingCohort cohort, MotionEvent event) {
        int pointerId = activePointerId;
        int foundIndex = event.findPointerIndex(pointerId);
        // A missing pointer becomes null, so the early return below covers it.
        Integer pointerIndex = foundIndex < 0 ? null : foundIndex;
        if (pointerIndex == null) return;
        int index = pointerIndex.intValue();
        // The historical indexes run from 0 up to but not including getHistorySize; the current
        // position is appended after them.
        IntRange intRange = MathUtils.until(0, event.getHistorySize());
        ArrayList collectionSizeOrDefault = new ArrayList(ListUtils.sizeOrDefault((Iterable) intRange, 10));
        Iterator iterator2 = intRange.iterator();
        while (((HasNext) iterator2).hasNext) {
            int first = ((IntIterator) iterator2).nextInt();
            collectionSizeOrDefault.add(new InkPoint(event.getHistoricalX(index, first), event.getHistoricalY(index, first), null, 12));
        }
        // The current position comes last, so the points stay in time order.
        List newPoints = CollectionUtils.plusElement(collectionSizeOrDefault, new InkPoint(event.getX(index), event.getY(index), null, 12));
        // The split sees the distinct earlier points plus the new ones, while cohort.points keeps
        // its full sequence through the append on the next line.
        ArrayList uniqueEntries = CollectionUtils.plusAll(CollectionUtilsKt.toListCopy(CollectionUtils.asSet(cohort.points)), newPoints);
        FlowKt.addAllInto(cohort.points, newPoints);
        Iterable strokeIterable = cohort.strokes;
        ArrayList updatedStrokes = new ArrayList();
        for (Object pair : strokeIterable) {
            ResolvedInput remaining = (ResolvedInput) pair;
            List prevStrokes = SharedHelpers.singletonListOf(remaining.source);
            TaggedFunction ownerMatcher = new TaggedFunction((byte) 2);
            ownerMatcher.target = remaining;
            VarHandle.storeStoreFence();
            // Each stroke is split separately with the same points and radius; the matcher keeps
            // the entry being split, so results stay tied to it.
            Iterable filtered = SharedHelpers.splitByProximity(prevStrokes, uniqueEntries, toolSizePx, ownerMatcher);
            List remainingList;
            // Getting back the very same list instance means the stroke was left untouched, so the
            // original entry is kept instead of being rebuilt.
            if (filtered == prevStrokes) {
                remainingList = SharedHelpers.singletonListOf(pair);
            } else {
                // Every piece of a split stroke keeps the group of the stroke it came from.
                ArrayList splitStrokes = new ArrayList(ListUtils.sizeOrDefault(filtered, 10));
                for (Object stroke : filtered) {
                    splitStrokes.add(new ResolvedInput((InkStroke) stroke, remaining.target));
                }
                remainingList = splitStrokes;
            }
            FlowKt.addAllInto(updatedStrokes, remainingList);
        }
        // Replaces the whole list, so drawStrokes picks up the split result on its next pass.
        cohort.strokes = updatedStrokes;
        cohortCleaner.create();
    }

    /**
     * Copies the annotation settings onto the layer; they take effect from the next DOWN and the
     * next draw.
     */
    public final void applySettings(AnnotationsState annotations) {
        drawingEnabled = (annotations).shown;
        // Touch input is enabled from hasUnlistedLayer, not from a separate touch flag.
        touchEnabled = annotations.hasUnlistedLayer();
        singlePointerDrawEnabled = (annotations).penMode;
        strokeColor  = (annotations).penColor;
    }
}
