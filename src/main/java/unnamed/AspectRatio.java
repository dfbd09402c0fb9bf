/*
 * Holds a crop rectangle as fractions of a page, each edge between 0 and 1, with top and bottom
 * measured downward. The constructor rejects any rectangle that leaves the page or keeps no area.
 * Every instance therefore has a width and height above 0 and at most 1. equals and hashCode
 * compare the four edges with Double semantics and agree with each other.
 */
package unnamed;

public final class AspectRatio {
   public final double left;
   public final double top;
   public final double right;
   public final double bottom;

   /**
    * Positive for every instance, because the constructor demands top < bottom; a crop from 0.2 to
    * 0.7 gives 0.5.
    */
   public final double getHeight() {
      return this.bottom - this.top;
   }

   public final double getWidth() {
      return this.right - this.left;
   }

   /** The share of the page width the crop keeps: the factor a page's width is scaled by. */
   public final double widthScale() {
      return getWidth();
   }

   /** The share of the page height the crop keeps. */
   public final double heightScale() {
      return getHeight();
   }

   @Override
   public String toString() {
      return "PageCrop(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
   }

   @Override
   public int hashCode() {
      int result = Double.hashCode(this.left);
      result = result * 31 + Double.hashCode(this.top);
      result = result * 31 + Double.hashCode(this.right);
      result = result * 31 + Double.hashCode(this.bottom);
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AspectRatio)) {
         return false;
      } else {
         AspectRatio crop = (AspectRatio)other;
         // Double.compare, unlike ==, tells -0.0 from 0.0, so a left edge of -0.0, which the range
         // check accepts, is not equal to 0.0.
         if (Double.compare(this.left, crop.left) != 0) {
            return false;
         } else if (Double.compare(this.top, crop.top) != 0) {
            return false;
         } else if (Double.compare(this.right, crop.right) != 0) {
            return false;
         } else {
            return Double.compare(this.bottom, crop.bottom) == 0;
         }
      }
   }

   public AspectRatio(double left, double top, double right, double bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
      // The negated comparisons also reject NaN edges, since every comparison with NaN is false.
      if (!(0.0D <= this.left) || !(this.right <= 1.0D) || !(0.0D <= this.top) || !(this.bottom <= 1.0D)) {
         ErrorLogUtilsKt.failWith("Crop must lie within the page: ", this);
         throw null;
      } else if (!(this.left < this.right) || !(this.top < this.bottom)) {
         ErrorLogUtilsKt.failWith("Crop must keep part of the page: ", this);
         throw null;
      }
   }
}
