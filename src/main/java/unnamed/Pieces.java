/*
 * Titled value holding a list of pieces and a title. equals, hashCode and toString cover both
 * fields.
 */
package unnamed;

import java.util.List;

public final class Pieces implements Titled {
   public List pieces;
   public String title;

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Pieces)) {
         return false;
      } else {
         Pieces that = (Pieces)other;
         // pieces and title are dereferenced directly in equals and hashCode, so both must be
         // non-null before either is used.
         if (!this.pieces.equals(that.pieces)) {
            return false;
         } else {
            return this.getTitle().equals(that.getTitle());
         }
      }
   }

   @Override
   public String getTitle() {
      return this.title;
   }

   @Override
   public int hashCode() {
      int result = this.pieces.hashCode();
      result = result * 31 + this.getTitle().hashCode();
      return result;
   }

   @Override
   public String toString() {
      return "Pieces(pieces=" + this.pieces + ", title=" + this.getTitle() + ")";
   }
}
