/*
 * Draws a horizontal rounded track and its colored segments. prepare moves the canvas origin to
 * the center of the bounds, applies mirroring and clipping, and scales height and corner radius by
 * growFraction. drawCaps then builds the full track's rounded path, which drawSegment reuses as a
 * clip, so drawCaps must run before drawSegment or clipPath is still null.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public final class RoundedRectDrawable extends DrawingDelegate {
  public float height;
  public float radius;
  public Path clipPath;
  public float width = 300.0F;

  public RoundedRectDrawable(DrawableParams params) {
    super(params);
  }

  @Override
  public final void prepare(Canvas c, Rect drawBounds, float growFraction) {
    this.width = (((float)drawBounds.width()));
    DrawableParams spec = (DrawableParams)this.spec;
    float trackSize = spec.trackThickness;
    // Moves the origin to the center, then down by half of any height beyond the track thickness,
    // so the track sits at the bottom: height 20 and thickness 4 move it 8 below center.
    c.translate(((float)drawBounds.left)
            + (((float)drawBounds.width())) / 2f,
            (
                    ((float)drawBounds.top)
                            + (((float)drawBounds.height())) / 2f) + (Math.max(0.0f, (drawBounds.height() - spec.trackThickness) / 2f)));
    if(spec.inverse) {
      c.scale(-1f, 1f);
    }
    if((drawable.isShowing()) && spec.showBehavior == 1 || (drawable.isHiding()) && spec.hideBehavior == 2) {
      c.scale(1f, -1f);
    }
    if((drawable.isShowing()) || (drawable.isHiding())) {
      // While showing or hiding, offsets by half the missing thickness: growFraction 0.5 with
      // thickness 4 gives -1.
      c.translate(0f, ((growFraction - 1f) * (spec.trackThickness)) / 2f);
    }

    float width = this.width;
    c.clipRect(-width / 2f, -trackSize / 2f, width / 2f, trackSize / 2f);
    this.height = (spec.trackThickness) * growFraction;
    this.radius = spec.cornerRadius * growFraction;
  }

  @Override
  public final void drawSegment(Canvas c, Paint p, float startFraction, float endFraction, int color) {
    if(startFraction == endFraction) {
      return;
    }

    float trackStart = -this.width / 2f;
    // Extends left by twice the radius: width 300, start 0.25, end 0.5 and radius 2 give left -79
    // and right 0.
    float left = trackStart + startFraction * this.width - this.radius * 2f;
    float right = trackStart + endFraction * this.width;
    p.setStyle(Paint.Style.FILL);
    p.setAntiAlias(true);
    p.setColor(color);
    c.save();
    c.clipPath(this.clipPath);
    c.drawRoundRect(new RectF(left, -this.height / 2f, right, this.height / 2f), this.radius, this.radius, p);
    c.restore();
  }

  @Override
  public final void drawCaps(Canvas c, Paint p) {
    int color = AnnotationGrouper.resolveColor(((DrawableParams)this.spec).trackColor, drawable.alpha);
    p.setStyle(Paint.Style.FILL);
    p.setAntiAlias(true);
    p.setColor(color);
    this.clipPath = new Path();
    RectF roundedRect = new RectF(-this.width / 2f, -this.height / 2f, this.width / 2f, this.height / 2f);
    this.clipPath.addRoundRect(roundedRect, this.radius, this.radius, Path.Direction.CCW);
    c.drawPath(this.clipPath, p);
  }
}
