/*
 * selected must hold one flag per dialog item before any click arrives, because which indexes it
 * directly.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Keeps the checked state of a multi-choice dialog list in selected, one flag per item, as the
 * user checks and unchecks items (SharedHelpers.showSelectionDialog).
 */
public final class SelectionAdapter implements DialogInterface.OnMultiChoiceClickListener {
    public boolean[] selected;

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        selected[which] = isChecked;
    }
}
