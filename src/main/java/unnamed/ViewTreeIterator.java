/*
 * Walks the tree without recursion. stack holds the levels that were interrupted to descend and
 * current holds the level being read, so deep trees use heap memory rather than the call stack.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Depth-first walk over the given child views and all their descendants: each view comes before
 * its own children, and a group's children are all walked before its next sibling.
 */
public final class ViewTreeIterator implements Iterator<View> {
    /**
     * Suspended parent levels, innermost last; a level is pushed when one of its views turns out
     * to have children.
     */
    private final ArrayList<Iterator<? extends View>> stack = new ArrayList<>();
    private Iterator<? extends View> current;

    public ViewTreeIterator(Iterator<? extends View> children) {
        this.current = children;
    }

    @Override
    public boolean hasNext() {
        // Finished levels are dropped until one with views left, or none, remains.
        while (!current.hasNext() && !stack.isEmpty()) {
            current = stack.remove(stack.size() - 1);
        }
        return current.hasNext();
    }

    @Override
    public View next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        View view = current.next();
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            ViewGroup group = (ViewGroup) view;
            // The children are copied when their parent is returned, so children added or removed
            // after that are not reflected in the walk.
            ArrayList<View> children = new ArrayList<>(group.getChildCount());
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            // Example: for top-level views A (with child B, whose child is C) and D, next returns
            // A, B, C, D. After C, hasNext pops B's exhausted level and then finds D.
            stack.add(current);
            current = children.iterator();
        }
        return view;
    }
}
