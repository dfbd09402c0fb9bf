/*
 * Returns each child of the folder once, in the order listChildren gives them, then the folder
 * itself, and then null on every later call.
 */
package unnamed;

import java.io.File;

/** A folder frame that gives the folder's children first and the folder last (a bottom-up walk). */
public final class BottomUpFrame extends DirectoryFrame {

    @Override
    public File step() {
        // Listing waits until the first step, so a folder is read only when the walk reaches it.
        if (children == null) {
            children = listChildren();
        }
        if (childIndex < children.length) {
            return children[childIndex++];
        }
        if (!rootVisited) {
            rootVisited = true;
            return root;
        }
        return null;
    }
}
