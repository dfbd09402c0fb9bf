/*
 * Builds a path from a pen position and a heading. lineTo records a point in segments, queues an
 * arc in pending when the new heading is a turn of at most 180 degrees, then queues the line and
 * moves the pen. applyTo replays only segments into a Path. reset must run before use, and the
 * constructor calls it with start 0, heading 270 and sweep 0.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class PathBuilder2 {

	public float startY;

	public float penX;

	public float penY;

	public float angle;

	public float endAngle;

	public final ArrayList segments = new ArrayList();

	public final ArrayList pending = new ArrayList();

	/**
	 * Applies each recorded segment in insertion order; entries in pending are not applied here.
	 */
	public final void applyTo(Matrix matrix, Path path) {
		ArrayList arrayList = this.segments;
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			((PathTransform) arrayList.get(i)).transformPath(matrix, path);
		}
	}

	public final void lineTo(float x, float y) {
		PointPathSegment point = new PointPathSegment();
		point.pointX = x;
		point.pointY = y;
		this.segments.add(point);
		float sselfY = this.penY;
		float f = this.penX;
		LineSegment lineSegment = new LineSegment();
		lineSegment.end = point;
		lineSegment.startX = f;
		lineSegment.startY = sselfY;
		VarHandle.storeStoreFence();
		float tangentAngle = lineSegment.heading();
		// The heading is the line's heading plus 270; the same value is used for the turn and
		// stored as the new angle.
		float a0 = 270.0f + tangentAngle;
		float tangentAngle2 = lineSegment.heading();
		float a02 = 270.0f + tangentAngle2;
		turnTo(a0);
		this.pending.add(lineSegment);
		this.angle = a02;
		this.penX = x;
		this.penY = y;
	}

	public final void reset(float f, float f2, float f3) {
		this.startY = f;
		this.penX = 0.0f;
		this.penY = f;
		this.angle = f2;
		// endAngle wraps by modulo: a start of 270 and a sweep of 180 give 90.
		this.endAngle = (f2 + f3) % 360.0f;
		this.segments.clear();
		this.pending.clear();
	}

	public final void turnTo(float f) {
		float f2 = this.angle;
		if (f2 != f) {
			// Normalises the turn to the range 0 to 360. From 350 to 10 gives (10-350+360)%360 =
			// 20. Turns over 180 queue nothing and leave angle unchanged.
			float f3 = (f - f2 + 360.0f) % 360.0f;
			if (f3 > 180.0f) {
				return;
			}
			ArcSegment arcSegment = new ArcSegment(this.penX, this.penY, this.penX, this.penY);
			arcSegment.startAngle = this.angle;
			arcSegment.sweepAngle = f3;
			MatrixTransform matrixTransform = new MatrixTransform(arcSegment);
			this.pending.add(matrixTransform);
			this.angle = f;
		}
	}

	/**
	 * Starts at pen (0, 0) with heading 270 and end angle 270.
	 */
	public PathBuilder2() {
		reset(0.0f, 270.0f, 0.0f);
	}
}
