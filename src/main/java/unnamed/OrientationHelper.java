/*
 * Maps layout queries onto one axis of a ChildLayoutManager. Orientation 0 reads left, right and
 * width, and every non-zero value reads top, bottom and height. Each method switches on that byte
 * and delegates to the helper, so callers can write axis-free layout code. getViewStart and
 * getViewEnd fill the shared tempRect, so one call's bounds are overwritten by the next. position
 * starts at Integer.MIN_VALUE.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public final class OrientationHelper {
   /**
    * Every switch treats 0 as horizontal and sends all other values to the vertical default
    * branch; create only produces 0 or 1.
    */
   public final byte orientation;
   public int position;
   public final Rect tempRect;
   public final ChildLayoutManager helper;

   public OrientationHelper(ChildLayoutManager helper, byte orientation) {
      this.orientation = orientation;
      this.position = Integer.MIN_VALUE;
      this.tempRect = new Rect();
      this.helper = helper;
   }

   /**
    * Accepts only 0 and 1. Any other value goes to CommonUtils.failArgument, and the null return
    * is reached only if that call returns normally.
    */
   public static OrientationHelper create(ChildLayoutManager helper, int orientation) {
      if(orientation != 0) {
         if(orientation == 1) {
            return new OrientationHelper(helper, (byte)1);
         }
         CommonUtils.failArgument("invalid orientation");
         return null;
      }
      return new OrientationHelper(helper, (byte)0);
   }

   /**
    * End edge plus the end margin. For example, a decorated right of 300 and a rightMargin of 8
    * give 308. The helper.getClass() call throws NullPointerException for a null helper even
    * though the edge comes from a static call.
    */
   public final int getDecoratedEnd(View view) {
      byte orientation = this.orientation;
      ChildLayoutManager helper = this.helper;
      int edge;
      int margin;
      switch(orientation) {
      case 0: {
         ViewGroup.MarginLayoutParams layoutParams = (ChildLayoutParams)view.getLayoutParams();
         helper.getClass();
         edge = ChildLayoutManager.getDecoratedRight(view);
         margin = layoutParams.rightMargin;
         break;
      }
      default: {
         ViewGroup.MarginLayoutParams layoutParams = (ChildLayoutParams)view.getLayoutParams();
         helper.getClass();
         edge = ChildLayoutManager.getDecoratedBottom(view);
         margin = layoutParams.bottomMargin;
         break;
      }
      }

      return edge + margin;
   }

   /**
    * Full extent along the axis: measured size plus both decor insets plus both margins. For
    * example, width 100, insets 4 and 4, and margins 8 and 8 give 124.
    */
   public final int getDecoratedMeasurement(View view) {
      byte orientation = this.orientation;
      ChildLayoutManager helper = this.helper;
      int size;
      int margin;
      switch(orientation) {
      case 0: {
         ViewGroup.MarginLayoutParams layoutParams = (ChildLayoutParams)view.getLayoutParams();
         helper.getClass();
         Rect insets = ((ChildLayoutParams)view.getLayoutParams()).decorInsets;
         size = view.getMeasuredWidth() + insets.left + insets.right + layoutParams.leftMargin;
         margin = layoutParams.rightMargin;
         break;
      }
      default: {
         ViewGroup.MarginLayoutParams layoutParams = (ChildLayoutParams)view.getLayoutParams();
         helper.getClass();
         Rect insets = ((ChildLayoutParams)view.getLayoutParams()).decorInsets;
         size = view.getMeasuredHeight() + insets.top + insets.bottom + layoutParams.topMargin;
         margin = layoutParams.bottomMargin;
         break;
      }
      }

      return size + margin;
   }

   /**
    * Same sum as getDecoratedMeasurement, but taken on the other axis (height when horizontal,
    * width when vertical).
    */
   public final int getDecoratedMeasurementInOther(View view) {
      byte orientation = this.orientation;
      ChildLayoutManager helper = this.helper;
      int size;
      int margin;
      switch(orientation) {
      case 0: {
         ViewGroup.MarginLayoutParams layoutParams = (ChildLayoutParams)view.getLayoutParams();
         helper.getClass();
         Rect insets = ((ChildLayoutParams)view.getLayoutParams()).decorInsets;
         size = view.getMeasuredHeight() + insets.top + insets.bottom + layoutParams.topMargin;
         margin = layoutParams.bottomMargin;
         break;
      }
      default: {
         ViewGroup.MarginLayoutParams layoutParams = (ChildLayoutParams)view.getLayoutParams();
         helper.getClass();
         Rect insets = ((ChildLayoutParams)view.getLayoutParams()).decorInsets;
         size = view.getMeasuredWidth() + insets.left + insets.right + layoutParams.leftMargin;
         margin = layoutParams.rightMargin;
         break;
      }
      }

      return size + margin;
   }

   /**
    * Start edge minus the start margin. For example, a decorated left of 20 with a leftMargin of 8
    * gives 12, the outermost point the child occupies.
    */
   public final int getDecoratedStart(View view) {
      byte orientation = this.orientation;
      ChildLayoutManager helper = this.helper;
      int edge;
      int margin;
      switch(orientation) {
      case 0: {
         ViewGroup.MarginLayoutParams layoutParams = (ChildLayoutParams)view.getLayoutParams();
         helper.getClass();
         edge = ChildLayoutManager.getDecoratedLeft(view);
         margin = layoutParams.leftMargin;
         break;
      }
      default: {
         ViewGroup.MarginLayoutParams layoutParams = (ChildLayoutParams)view.getLayoutParams();
         helper.getClass();
         edge = ChildLayoutManager.getDecoratedTop(view);
         margin = layoutParams.topMargin;
         break;
      }
      }

      return edge - margin;
   }

   /**
    * The full width or height of the helper, with no padding removed.
    */
   public final int getEnd() {
      switch(this.orientation) {
      case 0:
         return this.helper.getWidth();
      default:
         return this.helper.getHeight();
      }
   }

   /**
    * Width minus right padding, which is the coordinate where the content area ends rather than a
    * size. For example, width 1080 with padding 16 gives 1064.
    */
   public final int getTotalSpace() {
      byte orientation = this.orientation;
      ChildLayoutManager helper = this.helper;
      int size;
      int padding;
      switch(orientation) {
      case 0:
         size = helper.getWidth();
         padding = helper.getPaddingRight();
         break;
      default:
         size = helper.getHeight();
         padding = helper.getPaddingBottom();
         break;
      }

      return size - padding;
   }

   public final int getEndPadding() {
      switch(this.orientation) {
      case 0:
         return this.helper.getPaddingRight();
      default:
         return this.helper.getPaddingBottom();
      }
   }

   /**
    * Returns the leading padding along this axis as the start position.
    */
   public final int getStartAfterPadding() {
      switch(this.orientation) {
      case 0:
         return this.helper.getPaddingLeft();
      default:
         return this.helper.getPaddingTop();
      }
   }

   /**
    * Returns the same value as getStartAfterPadding.
    */
   public final int getStartPadding() {
      switch(this.orientation) {
      case 0:
         return this.helper.getPaddingLeft();
      default:
         return this.helper.getPaddingTop();
      }
   }

   /**
    * Size with both paddings removed. For example, 1080 − 16 − 16 = 1048 pixels of content space.
    */
   public final int getTotalSpaceAfterPadding() {
      byte orientation = this.orientation;
      ChildLayoutManager helper = this.helper;
      int size;
      int padding;
      switch(orientation) {
      case 0:
         size = helper.getWidth() - helper.getPaddingLeft();
         padding = helper.getPaddingRight();
         break;
      default:
         size = helper.getHeight() - helper.getPaddingTop();
         padding = helper.getPaddingBottom();
         break;
      }

      return size - padding;
   }

   /**
    * Reads the child's bounds after its transform via tempRect, which is overwritten on every
    * call.
    */
   public final int getViewEnd(View view) {
      byte orientation = this.orientation;
      Rect tempRect = this.tempRect;
      ChildLayoutManager helper = this.helper;
      switch(orientation) {
      case 0:
         helper.getTransformedBounds(tempRect, view);
         return tempRect.right;
      default:
         helper.getTransformedBounds(tempRect, view);
         return tempRect.bottom;
      }
   }

   public final int getViewStart(View view) {
      byte orientation = this.orientation;
      Rect tempRect = this.tempRect;
      ChildLayoutManager helper = this.helper;
      switch(orientation) {
      case 0:
         helper.getTransformedBounds(tempRect, view);
         return tempRect.left;
      default:
         helper.getTransformedBounds(tempRect, view);
         return tempRect.top;
      }
   }

   /**
    * Shifts every child by offset along the axis through the helper; nothing is stored here.
    */
   public final void setEnd(int offset) {
      switch(this.orientation) {
      case 0:
         this.helper.offsetChildrenHorizontal(offset);
         return;
      default:
         this.helper.offsetChildrenVertical(offset);
         return;
      }
   }
}
