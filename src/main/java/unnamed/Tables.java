/*
 * Holds the sizing rule and the shared empty metadata of open-addressing tables. DEFAULT is one
 * shared array, so callers must not write to it.
 */
package unnamed;

/**
 * Sizes and the empty metadata of open-addressing tables (the layout of androidx.collection's
 * scatter maps, see SourceRegistry): DEFAULT is the metadata of a table with no slot, the
 * sentinel followed by empty bytes.
 */
public final class Tables {
    public static final long[] DEFAULT = {0x80808080808080FFL, 0x8080808080808080L};

    private Tables() {
    }

    /**
     * The slot count that holds {@code entries} entries without growing, the table keeping at
     * most 7 of each 8 slots filled: 6 entries need 6 slots, 7 need 8.
     */
    public static int createTable(int entries) {
        // Zero entries give 0 slots, because (0 - 1) / 7 truncates to 0; 15 entries give 15 + 2 =
        // 17.
        return entries == 7 ? 8 : entries + (entries - 1) / 7;
    }
}
