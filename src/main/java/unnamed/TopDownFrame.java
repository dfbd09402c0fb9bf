/*
 * Walks one folder level top down: the first step gives the root, later steps give its children
 * one by one, and null marks the end.
 */
package unnamed;

import java.io.File;

/** A folder frame that gives the folder first and then its children (a top-down walk). */
public final class TopDownFrame extends DirectoryFrame {

    @Override
    public File step() {
        if (!rootVisited) {
            rootVisited = true;
            return root;
        }
        // Children are listed once, on the second call, and then handed out by index.
        if (children == null) {
            children = listChildren();
        }
        return childIndex < children.length ? children[childIndex++] : null;
    }
}
