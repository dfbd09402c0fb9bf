/*
 * ProbeResult value whose equality, hash and text form all come from the existing list alone, so
 * two instances holding equal lists are equal.
 */
package unnamed;

import java.util.ArrayList;

public final class IdenticalResult implements ProbeResult {
   public ArrayList existing;

   @Override
   public boolean equals(Object other) {
      // The same reference returns true before any list comparison.
      if (this != other) {
         if (other instanceof IdenticalResult) {
            IdenticalResult result = (IdenticalResult)other;
            if (this.existing.equals(result.existing)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return this.existing.hashCode();
   }

   @Override
   public String toString() {
      return "Identical(existing=" + this.existing + ")";
   }
}
