package unnamed;

/**
 * How a list screen shows its items: as cards in a grid or as rows of a list. The name is what
 * the screen's layout preference stores under "view".
 */
public enum ViewMode {
    Cards,
    List
}
