/*
 * Reuses OpenDocumentTree unchanged; kind only tags the instance and does not change what the
 * picker launches or returns.
 */
package unnamed;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The contract of a screen's result launcher; kind says which. Kind 1: the library folder picker
 * (the library screen's "choose folder" button): the system's folder picker, its result the tree
 * Uri of the chosen folder or null.
 */
public final class ResultContract extends ActivityResultContracts.OpenDocumentTree {
    public final byte kind;

    public ResultContract(byte kind) {
        this.kind = kind;
    }
}
