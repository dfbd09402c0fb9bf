/*
 * Drives pairs of layered, buffer-rendered surfaces and also inflates a list row.
 * buildFrame(index) creates one SpanSet: a buffer renderer, front and offscreen RenderNodes and a
 * child surface layer. draw() records the current pair's first set and renders it asynchronously.
 * encodeFrame and encodeBlank write a set's layer into a transaction as shown or hidden, and
 * release() hides and frees both sets once. The nine fields are untyped slots that each method
 * casts to the type it needs, and inflate() fills them with views from the list_item layout.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.midenor.notenkladde.R;

import java.lang.invoke.VarHandle;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import androidx.graphics.CanvasBufferedRenderer;
import androidx.graphics.surface.SurfaceControlCompat;

public final class QueueEntry {
    /**
     * The rendering methods cast this to RenderConfig for buffer and node sizes, transform and
     * data space. inflate() stores the row's root LinearLayout here.
     */
    public Object root;
    /**
     * release() uses this as an AtomicBoolean whose getAndSet lets teardown run at most once.
     * inflate() stores the number TextView here.
     */
    public Object released;
    /**
     * Read as a FileResolver whose current AtomicReference holds the active BufferPair. inflate()
     * stores the remove Button here.
     */
    public Object frameSource;
    /**
     * encodeFrame uses this as an AtomicInteger that hands out a rising layer order. inflate()
     * stores the filename TextView here.
     */
    public Object sequence;
    /**
     * draw() uses this as the QueueCounter holding the buffer in flight, its canvas and the
     * skipped-frame count. inflate() stores the savingProgress layout here.
     */
    public Object state;
    /**
     * Passed as the CallbackDispatcher of each render callback. inflate() stores the doneImage
     * view here.
     */
    public Object owner;
    /**
     * Set only by inflate(), to the piecesAnalyzing layout.
     */
    public Object canvasHolder;
    /**
     * Set only by inflate(), to the errorContainer layout.
     */
    public Object bufferHolder;
    /**
     * Cast to InkSurfaceRenderer for paints, the parent SurfaceView, the host and the render
     * executor. inflate() stores the errorText view here.
     */
    public Object renderer;

    /**
     * The index only feeds names, e.g. index 2 gives layer "2-InkSurfaceRenderer" and nodes with
     * "-OffScreen" and "-Front" appended.
     */
    public SpanSet buildFrame(int index) {
        RenderConfig config = (RenderConfig) this.root;
        InkSurfaceRenderer inkSurfaceRenderer = (InkSurfaceRenderer) this.renderer;
        // Probes usage 0x100000B00 with a 1x1 buffer and falls back to 2864 if the device rejects
        // it. Either way, 0xB00 is OR-ed in on the next step.
        long usage = HardwareBuffer.isSupported(1, 1, 1, 1, 0x100000B00L) ? 0x100000B00L : 2864L;
        // The buffer renderer takes bufferWidth and bufferHeight, while both RenderNodes take
        // width and height.
        CanvasBufferedRenderer.Builder poolBuilder = new CanvasBufferedRenderer.Builder(config.bufferWidth, config.bufferHeight);
        poolBuilder.setBufferFormat(1);
        poolBuilder.setUsageFlags(usage | 0xB00L);
        CanvasBufferedRenderer colorPoolHolder = poolBuilder.build();
        String name = index + "-" + InkSurfaceRenderer.class.getSimpleName();
        StringBuilder offscreenName = new StringBuilder();
        offscreenName.append(name);
        offscreenName.append("-OffScreen");
        RenderNode offscreenNode = new RenderNode(offscreenName.toString());
        offscreenNode.setPosition(0, 0, config.width, config.height);
        offscreenNode.setHasOverlappingRendering(true);
        // The offscreen node draws through a compositing layer using strokePaint, so its content
        // is blended as one layer.
        offscreenNode.setUseCompositingLayer(true, inkSurfaceRenderer.strokePaint);
        StringBuilder frontName = new StringBuilder();
        frontName.append(name);
        frontName.append("-Front");
        RenderNode frontNode = new RenderNode(frontName.toString());
        frontNode.setPosition(0, 0, config.width, config.height);
        // The front node becomes the renderer's content root, and draw() records into it to fill
        // the buffers.
        colorPoolHolder.setContentRoot(frontNode);
        SurfaceControlCompat.Builder layerBuilder = new SurfaceControlCompat.Builder();
        layerBuilder.setName(name);
        // The new layer is created as a child of the renderer's SurfaceView.
        layerBuilder.setParent(inkSurfaceRenderer.surfaceView);
        SurfaceControlCompat layer = layerBuilder.build();
        SurfaceBuilder surfaceBuilder = new SurfaceBuilder((byte) 0);
        surfaceBuilder.layer = layer;
        // Keeps the field stores ordered before the reference is published, so a thread that sees
        // the object also sees its fields.
        VarHandle.storeStoreFence();
        SpanSet spanSet = new SpanSet(0);
        spanSet.surface = surfaceBuilder;
        spanSet.bufferPool = colorPoolHolder;
        spanSet.frontNode = frontNode;
        spanSet.offscreenNode = offscreenNode;
        VarHandle.storeStoreFence();
        return spanSet;
    }

    /**
     * Must run on the UI thread. getAndSet(null) clears the current pair, so a later draw() finds
     * none and only counts a skipped frame.
     */
    public void release() {
        InkSurfaceRenderer inkSurfaceRenderer = (InkSurfaceRenderer) this.renderer;
        InkSurfaceRenderer.checkUiThread();
        if (!((AtomicBoolean) this.released).getAndSet(true)) {
            FileResolver fileResolver = (FileResolver) this.frameSource;
            Object resolverOwner = fileResolver.owner;
            InkSurfaceRenderer.checkUiThread();
            BufferPair pair = (BufferPair) ((AtomicReference) fileResolver.current).getAndSet(null);
            if (pair != null) {
                SpanSet second = pair.second;
                SpanSet first = pair.first;
                LayerTransaction layerTransaction = new LayerTransaction();
                // Both layers are hidden and their buffers cleared in a single committed
                // transaction. Only after that are the renderers closed, the display lists
                // discarded and the layers released.
                encodeBlank(layerTransaction, first);
                encodeBlank(layerTransaction, second);
                layerTransaction.dataSpaces.clear();
                layerTransaction.transaction.commit();
                inkSurfaceRenderer.parentView.invalidate();
                ((CanvasBufferedRenderer) first.bufferPool).close();
                ((RenderNode) first.frontNode).discardDisplayList();
                ((RenderNode) first.offscreenNode).discardDisplayList();
                ((SurfaceControlCompat) ((SurfaceBuilder) first.surface).layer).release();
                ((CanvasBufferedRenderer) second.bufferPool).close();
                ((RenderNode) second.frontNode).discardDisplayList();
                ((RenderNode) second.offscreenNode).discardDisplayList();
                ((SurfaceControlCompat) ((SurfaceBuilder) second.surface).layer).release();
            }
        }
    }

    /**
     * Draws only when a pair exists and no buffer is in flight. The host draws first, the
     * renderer's path is filled on top, and the recording is then rendered asynchronously on the
     * renderer's executor.
     */
    public void draw() {
        QueueCounter queueCounter = (QueueCounter) this.state;
        InkSurfaceRenderer inkSurfaceRenderer = (InkSurfaceRenderer) this.renderer;
        HolderRef host = inkSurfaceRenderer.host;
        inkSurfaceRenderer.start();
        BufferPair pair = (BufferPair) ((AtomicReference) ((FileResolver) this.frameSource).current).get();
        // A non-null activeBuffer blocks new frames, and this method only ever sets it, never
        // clears it.
        if (pair != null && queueCounter.activeBuffer == null) {
            SpanSet spanSet = pair.first;
            queueCounter.activeBuffer = spanSet;
            RenderNode frontNode = (RenderNode) spanSet.frontNode;
            RecordingCanvas canvas = frontNode.beginRecording();
            int saveCount = canvas.getSaveCount();
            // The canvas is exposed on the counter only while host.renderFrame() runs.
            queueCounter.canvas = canvas;
            host.renderFrame();
            queueCounter.canvas = null;
            Path path = inkSurfaceRenderer.path;
            if (path != null) {
                canvas.drawPath(path, inkSurfaceRenderer.fillPaint);
            }
            host.finishStrokes();
            // Fails when drawing left save() and restore() unbalanced, e.g. a save count of 1
            // before and 2 after.
            if (canvas.getSaveCount() != saveCount) {
                throw new IllegalStateException(Hashing.radixMessage(saveCount, "Unbalanced saves and restores. Expected save count of ", ", got ").append(canvas.getSaveCount()).append('.').toString());
            }
            frontNode.endRecording();
            CanvasBufferedRenderer.RenderRequest request = ((CanvasBufferedRenderer) spanSet.bufferPool).obtainRenderRequest();
            // preserveContents(true) keeps the previous buffer contents, so each frame draws over
            // the last one instead of a cleared buffer.
            request.preserveContents(true);
            applyTransform(request, (RenderConfig) this.root);
            RenderCallback callback = new RenderCallback();
            callback.owner = (CallbackDispatcher) this.owner;
            VarHandle.storeStoreFence();
            request.drawAsync(inkSurfaceRenderer.renderExecutor, callback);
            return;
        }
        // Counts a frame dropped because there was no pair or a render was still pending.
        ++queueCounter.skippedFrames;
    }

    // Only the SurfaceControlCompat buffer transforms 0, 3, 4 and 7 are accepted.
    public static void applyTransform(CanvasBufferedRenderer.RenderRequest request, RenderConfig config) {
        // A null transform leaves the request untouched. A rejected value such as 1 goes to
        // Checks.fail and is never applied, while 3 is set.
        Number transform = config.transform;
        if (transform != null) {
            int value = transform.intValue();
            if (value != 0 && value != 4 && value != 3 && value != 7) {
                Checks.fail(Hashing.concat("Invalid transform provided, must be one of the SurfaceControlCompat.BufferTransform values received: ", value));
                return;
            }
            request.setBufferTransform(value);
        }
    }

    /**
     * Queues the steps that hide the layer, clear its buffer, give it order 0, disable it and
     * apply it. When a data space is configured, it also sets the data space to 0 and records that
     * in dataSpaces.
     */
    public void encodeBlank(LayerTransaction layerTransaction, SpanSet spanSet) {
        SurfaceBuilder surfaceBuilder = (SurfaceBuilder) spanSet.surface;
        SurfaceTransaction transaction = layerTransaction.transaction;
        SurfaceControlCompat layer = (SurfaceControlCompat) surfaceBuilder.layer;
        transaction.setVisible(layer, false);
        LayerTransaction.setBuffer(layerTransaction, surfaceBuilder, null, null, 12);
        transaction.setLayerOrder(layer, 0);
        transaction.disableLayer(layer);
        transaction.applyLayer(layer);
        if (((RenderConfig) this.root).dataSpace != null) {
            Integer zero = 0;
            layerTransaction.dataSpaces.put(surfaceBuilder, zero);
            transaction.setDataSpace(layer, 0);
        }
    }

    /**
     * Each call takes the next sequence value as the layer order, so successive frames get 0, then
     * 1, and so on.
     */
    public void encodeFrame(LayerTransaction layerTransaction, SpanSet spanSet, HardwareBuffer hardwareBuffer, SyncFenceWrapper fence) {
        SurfaceBuilder surfaceBuilder = (SurfaceBuilder) spanSet.surface;
        SurfaceTransaction transaction = layerTransaction.transaction;
        SurfaceControlCompat layer = (SurfaceControlCompat) surfaceBuilder.layer;
        transaction.setVisible(layer, true);
        LayerTransaction.setBuffer(layerTransaction, surfaceBuilder, hardwareBuffer, fence, 8);
        transaction.setLayerOrder(layer, ((AtomicInteger) this.sequence).getAndIncrement());
        transaction.enableLayer(layer);
        transaction.applyLayer(layer);
        Number dataSpace = ((RenderConfig) this.root).dataSpace;
        // A configured data space is both set on the layer and recorded against the surface in
        // dataSpaces.
        if (dataSpace != null) {
            int value = dataSpace.intValue();
            Integer boxed = value;
            layerTransaction.dataSpaces.put(surfaceBuilder, boxed);
            transaction.setDataSpace(layer, value);
        }
    }

    /**
     * Inflates list_item without attaching it, adds it to parent, then looks up eight required
     * children in turn. missingId always holds the ID being looked up, so a failure names the
     * first absent view.
     */
    public static QueueEntry inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_item, parent, false);
        parent.addView(view);
        int missingId = R.id.number;
        TextView number = (TextView) ViewFontUtils.findDescendantById(view, R.id.number);
        if (number != null) {
            missingId = R.id.removeButton;
            Button removeButton = (Button) ViewFontUtils.findDescendantById(view, R.id.removeButton);
            if (removeButton != null) {
                missingId = R.id.filename;
                TextView filename = (TextView) ViewFontUtils.findDescendantById(view, R.id.filename);
                if (filename != null) {
                    missingId = R.id.savingProgress;
                    LinearLayout savingProgress = (LinearLayout) ViewFontUtils.findDescendantById(view, R.id.savingProgress);
                    if (savingProgress != null) {
                        missingId = R.id.doneImage;
                        ImageView doneImage = (ImageView) ViewFontUtils.findDescendantById(view, R.id.doneImage);
                        if (doneImage != null) {
                            missingId = R.id.piecesAnalyzing;
                            LinearLayout piecesAnalyzing = (LinearLayout) ViewFontUtils.findDescendantById(view, R.id.piecesAnalyzing);
                            if (piecesAnalyzing != null) {
                                missingId = R.id.errorContainer;
                                LinearLayout errorContainer = (LinearLayout) ViewFontUtils.findDescendantById(view, R.id.errorContainer);
                                if (errorContainer != null) {
                                    missingId = R.id.errorText;
                                    TextView errorText = (TextView) ViewFontUtils.findDescendantById(view, R.id.errorText);
                                    if (errorText != null) {
                                        // The cast requires the layout's root to be a
                                        // LinearLayout.
                                        LinearLayout rootLayout = (LinearLayout) view;
                                        QueueEntry entry = new QueueEntry();
                                        entry.root = rootLayout;
                                        entry.released = number;
                                        entry.frameSource = removeButton;
                                        entry.sequence = filename;
                                        entry.state = savingProgress;
                                        entry.owner = doneImage;
                                        entry.canvasHolder = piecesAnalyzing;
                                        entry.bufferHolder = errorContainer;
                                        entry.renderer = errorText;
                                        VarHandle.storeStoreFence();
                                        return entry;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, and null is returned if fail() returns.
        ErrorLogUtilsKt.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
