/*
 * Value pairing a photo with its page corrections, with equality, hashing and a readable string
 * form.
 */
package unnamed;

public final class CorrectedPhoto {
   public final ImageFile photo;
   public final PageCorrections corrections;

   /**
    * Corrections must be non-null; getClass throws on null. The photo may be null.
    */
   public CorrectedPhoto(ImageFile photo, PageCorrections corrections) {
      corrections.getClass();
      this.photo = photo;
      this.corrections = corrections;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CorrectedPhoto)) {
         return false;
      } else {
         CorrectedPhoto that = (CorrectedPhoto)other;
         // The photo is compared by reference; the corrections go through areEqual.
         if (this.photo != that.photo) {
            return false;
         } else {
            return Equality.areEqual(this.corrections, that.corrections);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The result is corrections.hashCode() + 31 × photo hash, where a null photo counts as 0.
      // For example, hashes 5 and 2 give 5 + 62 = 67.
      return this.corrections.hashCode() + (this.photo == null ? 0 : this.photo.hashCode()) * 31;
   }

   @Override
   public final String toString() {
      ImageFile photo = this.photo;
      PageCorrections corrections = this.corrections;
      StringBuilder builder = new StringBuilder("CorrectedPhoto(photo=");
      builder.append(photo);
      builder.append(", corrections=");
      builder.append(corrections);
      builder.append(")");
      return builder.toString();
   }
}
