package unnamed;

/**
 * A row of the file list: a section header or an entry.
 */
public interface ListRow {
}
