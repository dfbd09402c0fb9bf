/*
 * Immutable width and height pair with value equality, plus a shared A4 constant.
 */
package unnamed;

public final class ViewportSize {
   public final int width;
   public final int height;
   public static final ViewportSize A4 = new ViewportSize(595, 842);

   @Override
   public String toString() {
      return "ExportPageSize(width=" + this.width + ", height=" + this.height + ")";
   }

   @Override
   public int hashCode() {
      // Integer.hashCode returns the value itself, so A4 hashes to 595·31 + 842 = 19287; equal
      // sizes always share a hash.
      int result = Integer.hashCode(this.width);
      result = result * 31 + Integer.hashCode(this.height);
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ViewportSize)) {
         return false;
      } else {
         ViewportSize size = (ViewportSize)other;
         if (this.width != size.width) {
            return false;
         } else {
            return this.height == size.height;
         }
      }
   }

   public ViewportSize(int width, int height) {
      this.width = width;
      this.height = height;
   }
}
