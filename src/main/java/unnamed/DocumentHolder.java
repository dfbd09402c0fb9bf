/*
 * Pairs a parsed document block with its source info and prints the block followed by a fixed
 * suffix.
 */
package unnamed;

public final class DocumentHolder {
   public DocumentBlock document;

   public SourceInfo source;

   @Override
   public String toString() {
      return String.valueOf(this.document).concat(" {...} (src=Document)");
   }
}
