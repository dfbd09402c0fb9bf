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
}
