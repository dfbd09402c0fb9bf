/*
 * Draws ink strokes and mesh partitions onto a Canvas as filled outline paths. Each draw call
 * copies the first and last stroke inputs into shared fields, builds or reuses a Path from the
 * outline vertices, picks a brush coat and paints the path with a paint from StrokePainter. Built
 * paths are cached in WeakHashMaps per stroke or shape, then per group or mesh index. Each cached
 * path is tagged with an id so stale entries can be detected. isCulled decides from inputs, bounds
 * and coat settings whether an item is skipped.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;

import androidx.ink.geometry.BoxAccumulator;
import androidx.ink.geometry.MutableBox;
import androidx.ink.geometry.MutableVec;
import androidx.ink.strokes.StrokeInput;

import java.lang.invoke.VarHandle;
import java.util.Set;
import java.util.WeakHashMap;

public final class StrokeMeshRenderer implements InkRenderer {
   /**
    * Coat types that make isCulled skip drawing when combined with TILING texture mapping.
    */
   public static final Set<FilteredType> FILTERED_TYPES = SetHelpers.setOf(new FilteredType[]{FilteredType.STROKE, FilteredType.FILL});
   /**
    * Reused buffers, overwritten on every draw call and read by the paint built in that same call.
    */
   public StrokeInput firstInput;
   public StrokeInput lastInput;
   public MutableVec scratchPoint;
   public BoxAccumulator boxAccumulator;
   /**
    * Weak keys let a cached path map disappear once its stroke or shape is no longer referenced
    * elsewhere.
    */
   public WeakHashMap strokeCache;
   public WeakHashMap partitionCache;
   public StrokePainter strokePainter;

   /**
    * Returns true when there are no inputs or no bounds. It also returns true for a nonzero first
    * argument when the coat's type is in FILTERED_TYPES and getBrushFamilyOrDefault equals TILING.
    * For example, first argument 2, coat type FILL and TILING give true.
    */
   public static boolean isCulled(int toolType, int input, MutableBox bitmapDim, androidx.ink.brush.n brushCoat) {
      if (input == 0) {
         return true;
      } else if (bitmapDim == null) {
         return true;
      } else if (toolType != 0
         && FILTERED_TYPES.contains(brushCoat.b)
         && Equality.areEqual(CommonUtils2.getBrushFamilyOrDefault(brushCoat), BrushTextureMapping.TILING)) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void drawMesh(Canvas canvas, androidx.ink.strokes.d mesh, int meshIndex, int group, Matrix textureTransform, float opacityMultiplier) {
      androidx.ink.brush.b brush = mesh.b;
      androidx.ink.strokes.e inputs = mesh.c_2;
      int inputCount = inputs.a();
      androidx.ink.geometry.d shape = mesh.d;
      LazyRef lazyBounds = shape.d;
      long shapeId = shape.a;
      MutableBox bitmapDim = (MutableBox) lazyBounds.getValue();
      // Nothing is drawn when there are no inputs or no bounds.
      if (inputCount != 0 && bitmapDim != null) {
         // Input 0 and input inputCount - 1 go into the shared buffers; with a single input, both
         // are that same input.
         inputs.c(0, this.firstInput);
         inputs.c(inputCount - 1, this.lastInput);
         WeakHashMap cache = this.partitionCache;
         PartitionMap partitions = (PartitionMap) cache.get(shape);
         if (partitions == null) {
            partitions = new PartitionMap();
            cache.put(shape, partitions);
         }

         // Paths are cached per mesh index inside the shape's own map.
         TimedPath cached = (TimedPath) partitions.find(meshIndex);
         if (cached == null) {
            PointHolder holder = ScratchPoints.holder;
            Path outline = new Path();
            outline.rewind();
            int outlineCount = shape.a(meshIndex);
            // Each outline with vertices becomes one closed subpath: moveTo the first vertex, then
            // lineTo each following one. Outlines with no vertices add nothing.
            for (int outlineIndex = 0; outlineIndex < outlineCount; outlineIndex++) {
               int vertexCount = shape.b(meshIndex, outlineIndex);
               if (vertexCount != 0) {
                  shape.d(meshIndex, outlineIndex, 0, ScratchPoints.point());
                  outline.moveTo(ScratchPoints.point().a, ScratchPoints.point().b);
                  for (int vertex = 1; vertex < vertexCount; vertex++) {
                     shape.d(meshIndex, outlineIndex, vertex, ScratchPoints.point());
                     outline.lineTo(ScratchPoints.point().a, ScratchPoints.point().b);
                  }
                  outline.close();
               }
            }

            new Matrix(textureTransform);
            cached = new TimedPath();
            cached.path = outline;
            // The shape id is stored with the path, so a later call whose id differs for the same
            // cache entry is reported instead of drawing a stale path.
            cached.meshId = shapeId;
            VarHandle.storeStoreFence();
            partitions.store(meshIndex, cached);
         } else if (shapeId != cached.meshId) {
            Failures.illegalState("Must update PartitionedMeshData using the same PartitionedMesh used to create it.");
            return;
         }

         Path path = cached.path;
         androidx.ink.brush.n brushCoat = CommonUtils2.getBrushCoat(brush, meshIndex, group);
         long color = brush.c;
         float size = brush.a();
         StrokeInput first = this.firstInput;
         StrokeInput last = this.lastInput;
         // The brush color is applied to the coat before the paint is created.
         brushCoat.a(color);
         canvas.drawPath(path, StrokePainter.createPaint(this.strokePainter, brushCoat, color, size, first, last));
      }
   }

   @Override
   public boolean isStrokeCulled(Canvas canvas, androidx.ink.strokes.b stroke, int group, int layer) {
      int toolType = stroke.i(group);
      int input = stroke.f();
      BoxAccumulator accumulator = this.boxAccumulator;
      stroke.q(group, accumulator);
      // The bounds passed to isCulled come from whatever stroke.q wrote into the shared
      // accumulator.
      MutableBox bitmapDim = accumulator.c();
      androidx.ink.brush.b brush = stroke.b_2;
      if (brush != null) {
         return isCulled(toolType, input, bitmapDim, CommonUtils2.getBrushCoat(brush, group, layer));
      }
      // A stroke with no brush is reported and treated as not culled.
      Failures.illegalState("Required value was null.");
      return false;
   }

   @Override
   public void drawStroke(Canvas canvas, androidx.ink.strokes.b stroke, int group, int layer, Matrix textureTransform, float opacityMultiplier) {
      int inputCount = stroke.f();
      BoxAccumulator accumulator = this.boxAccumulator;
      stroke.q(group, accumulator);
      MutableBox bitmapDim = accumulator.c();
      if (inputCount != 0 && bitmapDim != null) {
         androidx.ink.brush.b brush = stroke.b_2;
         if (brush != null) {
            stroke.p(0, this.firstInput);
            stroke.p(inputCount - 1, this.lastInput);
            WeakHashMap cache = this.strokeCache;
            PartitionMap paths = (PartitionMap) cache.get(stroke);
            if (paths == null) {
               paths = new PartitionMap();
               cache.put(stroke, paths);
            }

            StrokePathEntry entry = (StrokePathEntry) paths.find(group);
            Path path;
            // A cached path is reused only when its stored id equals stroke.c_2; otherwise the
            // path is rebuilt and replaces the entry.
            if (entry != null && entry.strokeId == stroke.c_2) {
               path = entry.path;
            } else {
               path = new Path();
               MutableVec point = this.scratchPoint;
               path.rewind();
               // stroke.i(group) bounds the outline loop; isStrokeCulled passes this same call as
               // the first argument to isCulled.
               int outlineCount = stroke.i(group);
               for (int outlineIndex = 0; outlineIndex < outlineCount; outlineIndex++) {
                  int vertexCount = stroke.j(group, outlineIndex);
                  if (vertexCount != 0) {
                     stroke.r(group, outlineIndex, 0, point);
                     path.moveTo(point.a, point.b);
                     for (int vertex = 1; vertex < vertexCount; vertex++) {
                        stroke.r(group, outlineIndex, vertex, point);
                        path.lineTo(point.a, point.b);
                     }
                     path.close();
                  }
               }

               long strokeId = stroke.c_2;
               StrokePathEntry created = new StrokePathEntry();
               created.strokeId = strokeId;
               created.path = path;
               VarHandle.storeStoreFence();
               paths.store(group, created);
            }

            androidx.ink.brush.n brushCoat = CommonUtils2.getBrushCoat(brush, group, layer);
            long color = brush.c;
            float size = brush.a();
            StrokeInput first = this.firstInput;
            StrokeInput last = this.lastInput;
            brushCoat.a(color);
            canvas.drawPath(path, StrokePainter.createPaint(this.strokePainter, brushCoat, color, size, first, last));
            return;
         }
         // Reached when inputs and bounds exist but the brush is null.
         Failures.illegalState("Attempting to draw an InProgressStroke that has not been started.");
      }
   }

   @Override
   public boolean isMeshCulled(Canvas canvas, androidx.ink.strokes.d mesh, int group, int layer) {
      androidx.ink.geometry.d shape = mesh.d;
      // Uses the same shape and input calls that drawMesh reads before drawing, plus the shape's
      // lazy bounds.
      return isCulled(shape.a(group), mesh.c_2.a(), (MutableBox) shape.d.getValue(), CommonUtils2.getBrushCoat(mesh.b, group, layer));
   }
}
