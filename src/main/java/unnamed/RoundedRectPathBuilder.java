/*
 * Builds the outline of a rectangle with shaped corners and straight edges into a caller's Path. A
 * first pass gets each corner's segment from its treatment and places it with a matrix at its
 * rectangle corner. A second pass joins the corners clockwise from top-right with edge segments.
 * All scratch paths, matrices and buffers are reused across calls, so one instance must not build
 * two outlines at once. A HolderRef, when given, receives the shadow operations of each piece.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

public final class RoundedRectPathBuilder {

    // Fields are untyped; the int constructor leaves all of them unset.
    public Object cornerSegments;
    public Object edgeTransforms;
    public Object cornerTransforms;
    public Object point;
    public Object outline;
    public Object rectPath;
    public Object segment;
    public Object pointBuffer;
    public Object pointBuffer2;
    public Object tmpPath;
    public Object scratchPath;

    public RoundedRectPathBuilder() {
        cornerSegments = new EdgePath[4];
        edgeTransforms = new Matrix[4];
        cornerTransforms = new Matrix[4];
        point = new PointF();
        outline = new Path();
        rectPath = new Path();
        segment = new EdgePath();
        pointBuffer = new float[2];
        pointBuffer2 = new float[2];
        tmpPath = new Path();
        scratchPath = new Path();
        // Corner index 0 is top-right, followed by bottom-right, bottom-left and top-left; each
        // slot needs its own instance, because buildOutline reads them without null checks.
        for (int i = 0; i < 4; i++) {
            ((EdgePath[]) cornerSegments)   [i] = new EdgePath();
            ((Matrix[]) edgeTransforms)     [i] = new Matrix();
            ((Matrix[]) cornerTransforms)   [i] = new Matrix();
        }
    }

    public void buildOutline(ShapeModel shapeModel, float shadowRadius, RectF bounds, HolderRef outShapePath, Path path) {
        Matrix[] cornerTransforms = (Matrix[]) this.cornerTransforms;
        float[] pointBuffer = (float[]) this.pointBuffer;
        EdgePath[] cornerSegments = (EdgePath[]) this.cornerSegments;
        Matrix[] edgeTransforms = (Matrix[]) this.edgeTransforms;

        // path receives only this outline; outline gathers edges that overlap a corner and is
        // merged at the end.
        path.rewind();
        Path outline = (Path) this.outline;
        outline.rewind();
        Path rectPath = (Path) this.rectPath;
        rectPath.rewind();
        // Plain clockwise bounds rectangle, used with DIFFERENCE for overlapping edges.
        rectPath.addRect(bounds, Path.Direction.CW);
        for (int corner = 0; corner < 4; ++corner) {
            PointF point = (PointF) this.point;
            CornerRadius cornerSize = corner == 1 ? shapeModel.bottomRightSize : (corner == 2 ? shapeModel.bottomLeftSize : (corner == 3 ? shapeModel.topLeftSize : shapeModel.topRightSize));
            CornerShaper cornerTreatment = corner == 1 ? shapeModel.bottomRightCorner : (corner == 2 ? shapeModel.bottomLeftCorner : (corner == 3 ? shapeModel.topLeftCorner : shapeModel.topRightCorner));
            EdgePath cornerSegment = cornerSegments[corner];
            // A missing corner treatment throws NullPointerException here.
            cornerTreatment.getClass();
            // Writes into the reused EdgePath for this corner, sized by cornerSize for the current
            // bounds.
            cornerTreatment.getCornerPath(cornerSegment, shadowRadius, cornerSize.sizeFor(bounds));
            int nextCornerIndex = (corner + 1) % 4;
            // Frame angle for each corner: 90 at top-right, then 180 and 270, then 360 (the same
            // as 0) at top-left.
            float edgeAngle = nextCornerIndex * 90;
            edgeTransforms[corner].reset();
            if (corner == 1) {
                point.set(bounds.right, bounds.bottom);
            } else if (corner == 2) {
                point.set(bounds.left, bounds.bottom);
            } else if (corner == 3) {
                point.set(bounds.left, bounds.top);
            } else {
                point.set(bounds.right, bounds.top);
            }
            edgeTransforms[corner].setTranslate(point.x, point.y);
            // Rotation applies before translation, so at top-right the local x axis runs down the
            // right side.
            edgeTransforms[corner].preRotate(edgeAngle);
            EdgePath cornerEndSegment = cornerSegments[corner];
            pointBuffer[0] = cornerEndSegment.endX;
            pointBuffer[1] = cornerEndSegment.endY;
            edgeTransforms[corner].mapPoints(pointBuffer);
            cornerTransforms[corner].reset();
            // The edge frame starts at the mapped end of this corner with the same rotation, so
            // each edge begins where its corner ends.
            cornerTransforms[corner].setTranslate(pointBuffer[0], pointBuffer[1]);
            cornerTransforms[corner].preRotate(edgeAngle);
        }
        // Runs only after all four frames exist, since each edge reaches to the start of the next
        // corner.
        for (int corner = 0; corner < 4; ++corner) {
            EdgePath cornerSegment = cornerSegments[corner];
            cornerSegment.getClass();
            pointBuffer[0] = 0.0f;
            pointBuffer[1] = cornerSegment.startY;
            edgeTransforms[corner].mapPoints(pointBuffer);
            // Corner 0 opens the contour at its start point; each later corner joins the previous
            // edge with a line.
            if (corner == 0) {
                path.moveTo(pointBuffer[0], pointBuffer[1]);
            } else {
                path.lineTo(pointBuffer[0], pointBuffer[1]);
            }
            cornerSegments[corner].applyToPath(edgeTransforms[corner], path);
            if (outShapePath != null) {
                EdgePath edgeSegment = cornerSegments[corner];
                Matrix edgeTransform = edgeTransforms[corner];
                ShadowState tmpHolder = (ShadowState) outShapePath.value;
                edgeSegment.getClass();
                // Corner shadow entries use dirty indexes 0 to 3; the edge entries below use 4 to
                // 7.
                tmpHolder.dirty.set(corner, false);
                ShadowOp[] pathsWithMaterials = tmpHolder.cornerOps;
                edgeSegment.alignShadowTo(edgeSegment.endShadowAngle);
                Matrix localMatrix = new Matrix(edgeTransform);
                // The matrix and op list are copied because the frames and segments are reused for
                // the next corner and the next call.
                ArrayList g = new ArrayList(edgeSegment.shadowOps);
                pathsWithMaterials[corner] = new MatrixTransform(g, localMatrix);
            }
            Path cornerPath = (Path) this.tmpPath;
            EdgePath cornerPathSegment = (EdgePath) this.segment;
            int nextCornerIndex = (corner + 1) % 4;
            EdgePath cornerEndSegment = cornerSegments[corner];
            pointBuffer[0] = cornerEndSegment.endX;
            pointBuffer[1] = cornerEndSegment.endY;
            edgeTransforms[corner].mapPoints(pointBuffer);
            float[] edgeMappedPointsBuffer = (float[]) this.pointBuffer2;
            EdgePath cornerStartSegment = cornerSegments[nextCornerIndex];
            cornerStartSegment.getClass();
            edgeMappedPointsBuffer[0] = 0.0f;
            edgeMappedPointsBuffer[1] = cornerStartSegment.startY;
            edgeTransforms[nextCornerIndex].mapPoints(edgeMappedPointsBuffer);
            // Edge length is the gap from this corner's end to the next corner's start, less 0.001
            // and floored at 0: end (100, 10) and start (100, 90) give 79.999.
            float transitionEdgeLength = Math.max((float) Math.hypot(pointBuffer[0] - edgeMappedPointsBuffer[0], pointBuffer[1] - edgeMappedPointsBuffer[1]) - 1.0E-3f, 0.0f);
            EdgePath cornerEdgeSegment = cornerSegments[corner];
            pointBuffer[0] = cornerEdgeSegment.endX;
            pointBuffer[1] = cornerEdgeSegment.endY;
            edgeTransforms[corner].mapPoints(pointBuffer);
            float cornerControlPointOffset = (corner == 1 || corner == 3) ? Math.abs(bounds.centerX() - pointBuffer[0]) : Math.abs(bounds.centerY() - pointBuffer[1]);
            cornerPathSegment.reset(0.0f, 270.0f, 0.0f);
            (corner == 1 ? shapeModel.bottomEdge : (corner == 2 ? shapeModel.leftEdge : (corner == 3 ? shapeModel.topEdge : shapeModel.rightEdge))).getClass();
            // The edge is a straight line along local x, turned and placed by the corner's frame.
            cornerPathSegment.lineTo(transitionEdgeLength, 0.0f);
            cornerPath.reset();
            cornerPathSegment.applyToPath(cornerTransforms[corner], cornerPath);
            // An edge that overlaps either neighbouring corner goes into outline as its own
            // contour instead of continuing the main path.
            if (isCornerVisible(cornerPath, corner) || isCornerVisible(cornerPath, nextCornerIndex)) {
                cornerPath.op(cornerPath, rectPath, Path.Op.DIFFERENCE);
                pointBuffer[0] = 0.0f;
                pointBuffer[1] = cornerPathSegment.startY;
                cornerTransforms[corner].mapPoints(pointBuffer);
                outline.moveTo(pointBuffer[0], pointBuffer[1]);
                cornerPathSegment.applyToPath(cornerTransforms[corner], outline);
            } else {
                cornerPathSegment.applyToPath(cornerTransforms[corner], path);
            }
            if (outShapePath != null) {
                Matrix cornerTransform = cornerTransforms[corner];
                ShadowState materialShapeHolder = (ShadowState) outShapePath.value;
                materialShapeHolder.dirty.set(corner + 4, false);
                ShadowOp[] pathsWithMaterials = materialShapeHolder.edgeOps;
                cornerPathSegment.alignShadowTo(cornerPathSegment.endShadowAngle);
                Matrix outMatrix = new Matrix(cornerTransform);
                ArrayList componentsRealCopy = new ArrayList(cornerPathSegment.shadowOps);
                pathsWithMaterials[corner] = new MatrixTransform(componentsRealCopy, outMatrix);
            }
        }
        path.close();
        outline.close();
        // The union adds overlapping edges to the main shape; an empty outline skips the path
        // operation.
        if (!outline.isEmpty()) {
            path.op(outline, Path.Op.UNION);
        }
    }

    /**
     * Builds the corner's mapped segment in scratchPath and intersects it with testPath; testPath
     * is replaced by that intersection in place.
     */
    public boolean isCornerVisible(Path testPath, int cornerIndex) {
        Path cornerPath = (Path) this.scratchPath;
        cornerPath.reset();
        ((EdgePath[]) this.cornerSegments)[cornerIndex].applyToPath(((Matrix[]) this.edgeTransforms)[cornerIndex], cornerPath);
        RectF bounds = new RectF();
        testPath.computeBounds(bounds, true);
        cornerPath.computeBounds(bounds, true);
        testPath.op(cornerPath, Path.Op.INTERSECT);
        testPath.computeBounds(bounds, true);
        // True when the bounding box of the intersection has positive width and height.
        return !bounds.isEmpty() || (bounds.width() > 1.0f && bounds.height() > 1.0f);
    }

    /**
     * With all fields null, buildOutline throws NullPointerException at its first array access.
     */
    public RoundedRectPathBuilder(int unused) {}
}
