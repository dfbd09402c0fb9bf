package unnamed;

/**
 * These callbacks receive path commands in drawing order. Every command after the first moveTo
 * starts from the current point left by the previous command.
 */
public interface PathBuilder {

  /**
   * Adds commands to move path's current point to the given end point specified by the given
   * coordinate-pair as if lifting the pen and moving it, in case the path is already in progress.
   */
  public abstract void moveTo(float x, float y);

  /**
   * Adds commands to draw a cubic bezier curve from the path's current point to the point
   * specified by `(x3, y3)` using `(x1, y1)` and `(x2, y2)` as control points.
   */
  public abstract void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3);

  /**
   * Adds commands to draw elliptical arc from the path's current point to the point (x1, y1) with
   * radii r1 and r2 rotated at angle theta degrees.
   *
   * <p>The arc sweeps through the center of the ellipse defined by r1, r2, theta, isMoreThanHalf
   * and isPositiveArc counterclockwise if isPositiveArc is false, otherwise it sweeps through the
   * center of the ellipse clockwise. The sweep angle is > 180 degrees if isMoreThanHalf is true,
   * otherwise < 180 degrees
   */
  public abstract void arcTo(
      float r1,
      float r2,
      float theta,
      boolean isMoreThanHalf,
      boolean isPositiveArc,
      float x1,
      float y1);

  /**
   * Adds commands to draw a quadratic bezier curve from the path's current point to the point
   * specified by (x2, y2) using (x1, y1) as the control point.
   */
  public abstract void quadTo(float x1, float y1, float x2, float y2);

  /** Adds commands to draw a line from the path's current point to the point specified by (x, y). */
  public abstract void lineTo(float x, float y);

  /** Adds commands to draw a line back to where the path started. */
  public abstract void close();
}
