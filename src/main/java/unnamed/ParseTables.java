/*
 * Forwards its five constructor arguments to TableDefinition and holds three static int tables
 * that are filled once, when the class is initialised. The arrays are final only as references, so
 * any code can still overwrite their elements.
 */
package unnamed;

public final class ParseTables extends TableDefinition {
  /**
   * Holds 32 entries, each the int that PageResult.pack returns for eight values; the first
   * sixteen vary and the last sixteen all pack eight 2s. Indexes outside 0 to 31 throw
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] ROW_FLAGS;
  public static final int[] COLUMN_FLAGS;
  public static final int[] ZERO_FLAGS;

  public ParseTables(PageResult first, int count, PageResult second, int[] values, String name) {
    super(first, count, second, values, name);
  }

  static {
    ROW_FLAGS = new int[]{
        PageResult.pack(2, 0, 0, 0, 0, 0, 0, 0),
        PageResult.pack(0, 0, 0, 0, 0, 0, 2, 2),
        PageResult.pack(0, 0, 0, 0, 0, 0, 0, 0),
        PageResult.pack(0, 0, 0, 1, 0, 0, 0, 0),
        PageResult.pack(0, 0, 0, 0, 7, 0, 0, 0),
        PageResult.pack(3, 0, 0, 0, 0, 0, 0, 0),
        PageResult.pack(0, 0, 0, 0, 0, 0, 0, 0),
        PageResult.pack(0, 0, 0, 0, 0, 0, 0, 0),
        PageResult.pack(6, 0, 4, 0, 8, 0, 0, 0),
        PageResult.pack(0, 9, 5, 0, 0, 0, 0, 0),
        PageResult.pack(0, 0, 0, 0, 0, 0, 0, 0),
        PageResult.pack(0, 0, 0, 0, 0, 0, 0, 0),
        PageResult.pack(0, 0, 0, 0, 0, 0, 0, 0),
        PageResult.pack(0, 0, 0, 0, 0, 0, 0, 0),
        PageResult.pack(0, 0, 0, 0, 0, 0, 0, 0),
        PageResult.pack(0, 0, 0, 0, 0, 0, 0, 0),
        PageResult.pack(2, 2, 2, 2, 2, 2, 2, 2),
        PageResult.pack(2, 2, 2, 2, 2, 2, 2, 2),
        PageResult.pack(2, 2, 2, 2, 2, 2, 2, 2),
        PageResult.pack(2, 2, 2, 2, 2, 2, 2, 2),
        PageResult.pack(2, 2, 2, 2, 2, 2, 2, 2),
        PageResult.pack(2, 2, 2, 2, 2, 2, 2, 2),
        PageResult.pack(2, 2, 2, 2, 2, 2, 2, 2),
        PageResult.pack(2, 2, 2, 2, 2, 2, 2, 2),
        PageResult.pack(2, 2, 2, 2, 2, 2, 2, 2),
        PageResult.pack(2, 2, 2, 2, 2, 2, 2, 2),
        PageResult.pack(2, 2, 2, 2, 2, 2, 2, 2),
        PageResult.pack(2, 2, 2, 2, 2, 2, 2, 2),
        PageResult.pack(2, 2, 2, 2, 2, 2, 2, 2),
        PageResult.pack(2, 2, 2, 2, 2, 2, 2, 2),
        PageResult.pack(2, 2, 2, 2, 2, 2, 2, 2),
        PageResult.pack(2, 2, 2, 2, 2, 2, 2, 2)
    };
    // Holds nine entries, built the same way from eight values each, so valid indexes run from 0
    // to 8.
    COLUMN_FLAGS = new int[]{
        PageResult.pack(0, 3, 1, 0, 0, 0, 0, 0),
        PageResult.pack(0, 0, 1, 1, 1, 1, 1, 1),
        PageResult.pack(1, 1, 1, 1, 2, 2, 2, 2),
        PageResult.pack(2, 2, 2, 2, 2, 2, 1, 1),
        PageResult.pack(1, 5, 1, 1, 1, 4, 1, 1),
        PageResult.pack(1, 1, 1, 6, 2, 1, 2, 1),
        PageResult.pack(1, 1, 1, 1, 1, 1, 2, 2),
        PageResult.pack(1, 1, 1, 2, 1, 1, 1, 1),
        PageResult.pack(1, 1, 1, 1, 2, 1, 0, 0)
    };
    // Holds ten plain zeros written directly, not packed, so valid indexes run from 0 to 9.
    ZERO_FLAGS = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
  }
}
