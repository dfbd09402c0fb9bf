package unnamed;

/**
 * A row of the file card list that stands for one card (Card wraps a FileCard). Rows are told
 * apart by their class; the interface itself declares nothing.
 */
public interface CardItem {
}
