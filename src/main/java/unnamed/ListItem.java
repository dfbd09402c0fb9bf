package unnamed;

/**
 * A row of the file list: a section header, a file card or a document item. FileListAdapter picks
 * the row layout by the row's class.
 */
public interface ListItem {
}
