/*
 * Mutable holder for an item's text fields and its three raw lists; nothing here checks them.
 */
package unnamed;

import java.util.List;

/**
 * The item a card or an editor stands for: its name and comment, its items, its labels (Label
 * values) and its extra entries.
 */
public class SourceItem {
    public String name;
    public String comment;
    public List items;
    public List labels;
    public List extras;
}
