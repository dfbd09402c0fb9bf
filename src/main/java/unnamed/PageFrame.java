/*
 * Pairs a page rectangle with an optional aspect-ratio crop and compares the two by value.
 */
package unnamed;

public final class PageFrame {
   public final PageRect box;
   public final AspectRatio crop;

   public PageFrame(PageRect box, AspectRatio crop) {
      this.box = box;
      this.crop = crop;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PageFrame)) {
         return false;
      } else {
         PageFrame that = (PageFrame) other;
         if (!Equality.areEqual(this.box, that.box)) {
            return false;
         } else {
            return Equality.areEqual(this.crop, that.crop);
         }
      }
   }

   @Override
   public int hashCode() {
      // box.hashCode is called directly, so box must be non-null. A null crop hashes as 0, and
      // equals handles nulls in both fields through Equality.areEqual.
      int result = this.box.hashCode();
      result = result * 31 + (this.crop == null ? 0 : this.crop.hashCode());
      return result;
   }

   @Override
   public String toString() {
      return "PageFrame(box=" + this.box + ", crop=" + this.crop + ")";
   }
}
