/*
 * Wraps a Problem: two instances are equal only when they hold the very same Problem reference,
 * and hashCode and toString derive from that problem.
 */
package unnamed;

public final class DetailsNotSaved implements SaveRequest {
      public Problem problem;

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof DetailsNotSaved) {
               DetailsNotSaved that = (DetailsNotSaved)other;
               if (this.problem == that.problem) {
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
         // Throws NullPointerException when problem is null; equal instances share one Problem, so
         // their hashes agree.
         return this.problem.hashCode();
      }

      @Override
      public String toString() {
         Problem problem = this.problem;
         return "DetailsNotSaved(problem=" + problem + ")";
      }
   }
