/*
 * Holds a file's path, size and modification time, with value equality and hashing over all three
 * fields.
 */
package unnamed;

import java.time.Instant;

public final class FileStat {
   public String path;
   public long size;
   public Instant modifiedAt;

   @Override
   public final boolean equals(Object that) {
      if (this == that) {
         return true;
      } else if (!(that instanceof FileStat)) {
         return false;
      } else {
         FileStat other = (FileStat)that;
         // Path may be null on either side here.
         if (!Equality.equalsNullable(this.path, other.path)) {
            return false;
         } else if (this.size != other.size) {
            return false;
         } else {
            // A null modifiedAt on this side throws; a null on the other side only yields false.
            return this.modifiedAt.equals(other.modifiedAt);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Throws on a null modifiedAt; a null path hashes to 0. The result is
      // (pathHash * 31 + sizeHash) * 31 + modifiedAtHash.
      int pathHash = this.path == null ? 0 : this.path.hashCode();
      int combined = Long.hashCode(this.size) + pathHash * 31;
      return combined * 31 + this.modifiedAt.hashCode();
   }

   @Override
   public final String toString() {
      // The path goes through CacheKey.describe, while size and modifiedAt are concatenated as
      // they are.
      return "FileStat(path=" + CacheKey.describe(this.path) + ", size=" + this.size + ", modifiedAt=" + this.modifiedAt + ")";
   }
}
