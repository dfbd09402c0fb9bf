/*
 * A lazy factory for one renderer of a pipeline. Each call to invoke builds a fresh
 * StrokeMeshRenderer with all its scratch objects and caches set up, so no two calls share state.
 */
package unnamed;

import androidx.ink.geometry.BoxAccumulator;
import androidx.ink.geometry.MutableVec;
import androidx.ink.strokes.StrokeInput;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;

/**
 * Builds, when first needed, one renderer of a StrokeRenderer's pipeline (InkEnum.createPipeline):
 * type 0 the renderer tried first, type 1 the path renderer every stroke falls back on. Both are
 * StrokeMeshRenderers, which fill the stroke outlines as paths.
 */
public final class PipelineStep implements Function0 {

    /**
     * Chooses the pipeline slot only; invoke builds the same kind of renderer for either value.
     */
    public final byte type;
    /** The pipeline this step belongs to. */
    public StrokeRenderer renderer;

    public PipelineStep(byte type) {
        this.type = type;
    }

    @Override
    public Object invoke() {
        StrokeMeshRenderer created = new StrokeMeshRenderer();
        created.firstInput = new StrokeInput();
        created.lastInput = new StrokeInput();
        created.scratchPoint = new MutableVec();
        created.boxAccumulator = new BoxAccumulator();
        // Both caches are WeakHashMaps, so entries whose keys are no longer referenced elsewhere
        // can be dropped by the garbage collector.
        created.strokeCache = new WeakHashMap();
        created.partitionCache = new WeakHashMap();
        created.strokePainter = new StrokePainter();
        return created;
    }
}
