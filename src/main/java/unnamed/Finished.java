/*
 * Holds an insertion-ordered map of finished strokes, with equality and hashing delegated entirely
 * to that map.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class Finished {
   public LinkedHashMap finishedStrokes;

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Finished) {
            Finished that = (Finished)other;
            // Map equality ignores insertion order, so two instances holding the same entries
            // added in different orders are equal.
            if (this.finishedStrokes.equals(that.finishedStrokes)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return this.finishedStrokes.hashCode();
   }

   @Override
   public final String toString() {
      return "Finished(finishedStrokes=" + this.finishedStrokes + ")";
   }
}
