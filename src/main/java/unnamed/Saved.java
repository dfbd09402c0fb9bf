/*
 * Pairs an entry record with a load result as a value type.
 */
package unnamed;

public final class Saved implements SaveState, ProbeResult, ResultValue {
   public EntryRecord entry;
   public LoadResult loaded;

   @Override
   public final boolean equals(Object that) {
      if (this == that) {
         return true;
      } else if (!(that instanceof Saved)) {
         return false;
      } else {
         Saved other = (Saved)that;
         if (!Equality.equalsNullable(this.entry, other.entry)) {
            return false;
         } else {
            return Equality.equalsNullable(this.loaded, other.loaded);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Unlike equals, which accepts nulls, this throws if entry or loaded is null; the result is
      // entryHash * 31 + loadedHash.
      return this.entry.hashCode() * 31 + this.loaded.hashCode();
   }

   @Override
   public final String toString() {
      return "Saved(entry=" + this.entry + ", loaded=" + this.loaded + ")";
   }
}
