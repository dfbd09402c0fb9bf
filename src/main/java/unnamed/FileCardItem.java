/*
 * Wraps a FileCard as a list row, so two rows with equal documents count as the same row and share
 * a hash.
 */
package unnamed;

/**
 * List entry whose equality, hash and text come only from document. document must be non-null.
 */
public final class FileCardItem implements ListItem {
   public FileCard document;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (!(other instanceof FileCardItem)) {
         return false;
      }

      var that = (FileCardItem) other;
      // A null document throws NullPointerException here and in hashCode, while toString prints it
      // as null.
      if (!document.equals(that.document)) {
         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return document.hashCode();
   }

   @Override
   public final String toString() {
      return "Item(document=" + document + ")";
   }
}
