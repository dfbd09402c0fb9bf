package unnamed;

/**
 * Plain mutable counters with no validation between them.
 */
public final class ProgressCounters {
   public int current;
   public int total;
   public int succeeded;
   public int failed;
   public int skipped;
   public int pending;

   // The same holder serves the song sheet as one column of a page on screen: the page's lines
   // startLine (inclusive) to endLine (exclusive), the column's left and top edge and the bottom of
   // its text, and textTop, where the whole text layout is placed so those lines land in the column.
   public int startLine;
   public int endLine;
   public int left;
   public int top;
   public int bottom;
   public int textTop;
}
