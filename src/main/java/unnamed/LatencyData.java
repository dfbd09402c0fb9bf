/*
 * Holds mutable latency measurements for one ink input event. Long.MIN_VALUE and Integer.MIN_VALUE
 * mark values that are not yet recorded, and reset restores those markers so one instance can be
 * reused. toString prints every value.
 */
package unnamed;

public final class LatencyData {
    /**
     * A single shared instance, so every reset object points at the same identifier.
     */
    public static final StrokeIdentifier DEFAULT_STROKE_ID = new StrokeIdentifier();
    /**
     * Integer.MIN_VALUE marks "not recorded" for both batch fields.
     */
    public int batchIndex = Integer.MIN_VALUE;
    public int batchSize = Integer.MIN_VALUE;
    public final RenderHelperData canvasFrontBufferRenderHelperData;
    public InkEnum eventAction = InkEnum.EVENT_UNKNOWN;
    public final RenderHelperData hwuiRenderHelperData;
    /**
     * Long.MIN_VALUE marks "not recorded" for both timestamps.
     */
    public long osDetectsEvent = -9223372036854775808L;
    public InkEnum strokeAction = InkEnum.STROKE_UNKNOWN;
    public StrokeIdentifier strokeId = DEFAULT_STROKE_ID;
    public long strokesViewGetsAction = -9223372036854775808L;

    @Override
    public final String toString() {
        InkEnum inkEnum = this.strokeAction;
        InkEnum inkEnum2 = this.eventAction;
        StrokeIdentifier strokeIdentifier = this.strokeId;
        int i = this.batchSize;
        int i2 = this.batchIndex;
        long j = this.osDetectsEvent;
        long j2 = this.strokesViewGetsAction;
        StringBuilder sb = new StringBuilder("LatencyData(strokeAction=");
        sb.append(inkEnum);
        sb.append(", eventAction=");
        sb.append(inkEnum2);
        sb.append(", strokeId=");
        sb.append(strokeIdentifier);
        sb.append(", batchSize=");
        sb.append(i);
        sb.append(", batchIndex=");
        sb.append(i2);
        sb.append(", osDetectsEvent=");
        sb.append(j);
        sb.append(", strokesViewGetsAction=");
        sb.append(j2);
        // Two of the printed values have no fields, so they always print as Long.MIN_VALUE.
        sb.append(", strokesViewFinishesDrawCalls=-9223372036854775808, estimatedPixelPresentationTime=-9223372036854775808, canvasFrontBufferStrokesRenderHelperData=");
        sb.append(this.canvasFrontBufferRenderHelperData);
        sb.append(", hwuiInProgressStrokesRenderHelperData=");
        sb.append(this.hwuiRenderHelperData);
        sb.append(")");
        return sb.toString();
    }

    public LatencyData() {
        // The two helper objects are told apart by the byte passed to RenderHelperData: 1 for the
        // canvas front-buffer data and 2 for the HWUI data.
        RenderHelperData renderHelperData = new RenderHelperData((byte) 1);
        renderHelperData.estimatedFrontBufferSurfaceUpdate = -9223372036854775808L;
        this.canvasFrontBufferRenderHelperData = renderHelperData;
        RenderHelperData renderHelperData2 = new RenderHelperData((byte) 2);
        renderHelperData2.estimatedFrontBufferSurfaceUpdate = -9223372036854775808L;
        this.hwuiRenderHelperData = renderHelperData2;
        // Running reset here makes the freshly built state identical to the state after any later
        // reset.
        reset();
    }

    /**
     * reset clears the two helper objects in place rather than replacing them, so references to
     * them held elsewhere stay attached.
     */
    public final void reset() {
        this.strokeAction = InkEnum.STROKE_UNKNOWN;
        this.eventAction = InkEnum.EVENT_UNKNOWN;
        this.strokeId = DEFAULT_STROKE_ID;
        this.batchSize = Integer.MIN_VALUE;
        this.batchIndex = Integer.MIN_VALUE;
        this.osDetectsEvent = -9223372036854775808L;
        this.strokesViewGetsAction = -9223372036854775808L;
        this.canvasFrontBufferRenderHelperData.estimatedFrontBufferSurfaceUpdate = -9223372036854775808L;
        this.hwuiRenderHelperData.estimatedFrontBufferSurfaceUpdate = -9223372036854775808L;
    }
}
