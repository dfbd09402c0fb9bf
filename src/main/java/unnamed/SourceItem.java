package unnamed;

/**
 * The item a card or an editor stands for, with the name and comment shown for it.
 */
public class SourceItem {
    public String name;
    public String comment;
}
