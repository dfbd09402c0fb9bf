/*
 * Immutable pairing of a FileCard with a text label.
 */
package unnamed;

public final class ExportItem {
   public final FileCard context;
   public final String label;

   public ExportItem(FileCard context, String label) {
      this.context = context;
      this.label = label;
   }
}
