/*
 * Licenses state that holds a loaded list and compares, hashes and prints by that list.
 */
package unnamed;

import java.util.List;

public final class LoadedLicenses implements LicensesState {
   public List licenses;

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof LoadedLicenses)) {
         return false;
      } else {
         LoadedLicenses that = (LoadedLicenses)other;
         return Equality.areEqual(this.licenses, that.licenses);
      }
   }

   @Override
   public final int hashCode() {
      // Dereferences the list, so it must be set before the state is hashed.
      return this.licenses.hashCode();
   }

   @Override
   public final String toString() {
      List licenses = this.licenses;
      // Gives text such as Loaded(licenses=[A, B]).
      return "Loaded(licenses=" + licenses + ")";
   }
}
