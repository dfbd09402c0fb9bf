/*
 * Renaming a constant would stop saved preference values from matching it, and reordering would
 * swap what FilesFragment shows for each ordinal.
 */
package unnamed;

/**
 * How a list screen shows its items: as cards in a grid or as rows of a list. The name is what
 * the screen's layout preference stores under "view".
 */
public enum ViewMode {
    // The library screen (FilesFragment.setLayoutMode) tells the modes apart by ordinal: 0 is
    // the list, 1 the grid of cards.
    List,
    Cards
}
