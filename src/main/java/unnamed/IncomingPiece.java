/*
 * Value holder for a list of entries and a map of matches, with equality and hashing built from
 * both fields and a helper that returns the first entry's id.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class IncomingPiece {
   public Map matches;

   public List entries;

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof IncomingPiece)) {
            return false;
         }

         IncomingPiece piece = (IncomingPiece)other;
         // Both fields are read without a null check, so equals requires entries and matches to be
         // non-null.
         if (!this.entries.equals(piece.entries) || !this.matches.equals(piece.matches)) {
            return false;
         }
      }

      return true;
   }

   public String firstEntryName() {
      // Casts the first element to EntryRecord; what an empty list does here depends on
      // CollectionUtils.first.
      return ((EntryRecord)CollectionUtils.first(this.entries)).id;
   }

   @Override
   public int hashCode() {
      // A matches hash of 5 and an entries hash of 2 give 5 + 2 * 31 = 67.
      return this.matches.hashCode() + this.entries.hashCode() * 31;
   }

   @Override
   public String toString() {
      List entries = this.entries;
      Map matches = this.matches;
      StringBuilder sb = new StringBuilder("IncomingPiece(entries=");
      sb.append(entries);
      sb.append(", matches=");
      sb.append(matches);
      sb.append(')');
      return sb.toString();
   }
}
