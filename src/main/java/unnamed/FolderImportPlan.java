/*
 * Value object grouping a document, its copies and annotations with three counts: added, joined
 * and skipped. equals, hashCode and toString all cover the same six fields, so two plans are equal
 * only when every field matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class FolderImportPlan {
   public Document document;
   public ArrayList copies;
   public LinkedHashMap annotations;
   public int added;
   public int joined;
   public int skipped;

   @Override
   public String toString() {
      return "FolderImportPlan(document=" + this.document + ", copies=" + this.copies + ", annotations=" + this.annotations + ", added=" + this.added + ", joined=" + this.joined + ", skipped=" + this.skipped + ")";
   }

   @Override
   public int hashCode() {
      // document, copies and annotations are dereferenced directly, so all three must be non-null
      // before the plan is hashed.
      int result = this.document.hashCode() * 31;
      result = (this.copies.hashCode() + result) * 31;
      result = (this.annotations.hashCode() + result) * 31;
      // Hashing.hashInt folds each count into the running value with 31.
      result = Hashing.hashInt(this.added, result, 31);
      result = Hashing.hashInt(this.joined, result, 31);
      // skipped is added last without a further multiply by 31, which ends the usual 31-based
      // chain.
      return Integer.hashCode(this.skipped) + result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FolderImportPlan)) {
         return false;
      } else {
         FolderImportPlan that = (FolderImportPlan)other;
         if (!this.document.equals(that.document)) {
            return false;
         } else if (!Equality.areEqual(this.copies, that.copies)) {
            return false;
         } else if (!Equality.areEqual(this.annotations, that.annotations)) {
            return false;
         } else if (this.added != that.added) {
            return false;
         } else if (this.joined != that.joined) {
            return false;
         } else {
            return this.skipped == that.skipped;
         }
      }
   }
}
