/*
 * Acts as a plain holder. The constructor fixes the values that map strokes, and the remaining
 * public fields stay null or zero until the caller fills them in, so nothing may read them before
 * that.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.IdentityHashMap;
import java.util.List;

/**
 * What the annotation renderer needs to draw the strokes of a song sheet's visible columns:
 * strokes anchored to anchor (the song text) are stored in text units and mapped to the screen by
 * transform; unitScale is the text size they are stored at (100), brushScale scales brush sizes
 * and tolerance is the fraction of a unit below which points merge. The song sheet adds its
 * layout (textLayout), the columns on screen (StrokeParams each), the text size, the cache of
 * strokes already placed, its render scope, the time of the request, the render mode and the pan
 * and zoom (offset).
 */
public final class RenderRequest {
    public final int kind;
    public final Object anchor;
    public final Matrix transform;
    public final double unitScale;
    public final double brushScale;
    public final double tolerance;
    public TextLayoutModel textLayout;
    public List columns;
    public float textSize;
    /**
     * Keyed by object identity, so two equal strokes that are distinct objects get separate cache
     * entries.
     */
    public IdentityHashMap strokeCache;
    public FileResolver annotationHelper;
    public long timestamp;
    public RenderMode mode;
    public Offset offset;

    public RenderRequest(int kind, Object anchor, Matrix transform, double unitScale, double brushScale, double tolerance) {
        this.kind = kind;
        this.anchor = anchor;
        this.transform = transform;
        this.unitScale = unitScale;
        this.brushScale = brushScale;
        this.tolerance = tolerance;
    }
}
