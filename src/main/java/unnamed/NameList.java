/*
 * Mutable holder of the parts list, with no logic of its own.
 */
package unnamed;

import java.util.List;

/**
 * A name made of parts (ValueHolders); PageListFunction kind 2 joins the parts' values into one
 * text.
 */
public final class NameList {
    public List items;
}
