/*
 * Handles a row's remove button: owner and row must be set before a click, and row must belong to
 * the list that kind selects. Removal takes the row's view out of its container and drops it from
 * the form's list, so the two stay in step.
 */
package unnamed;

import android.view.View;

/**
 * The remove button of a row of the details form: kind 4 removes a publication row, any other kind
 * a tempo row. The last row of a kind is not removed but emptied, so the form always shows one.
 */
public final class RowClickListener implements View.OnClickListener {
    public final byte kind;
    public LicenseEditorForm owner;
    public Object row;

    public RowClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        LicenseEditorForm form = this.owner;
        ToolbarBinding binding = (ToolbarBinding) form.binding;
        if (this.kind == 4) {
            java.util.ArrayList rows = (java.util.ArrayList) form.publicationRows;
            // With one row left, the row is emptied through setPublications with an empty list,
            // not removed.
            if (rows.size() <= 1) {
                form.setPublications(java.util.Collections.emptyList());
                return;
            }
            PublicationRow publicationRow = (PublicationRow) this.row;
            binding.publicationContainer.removeView(publicationRow.root);
            rows.remove(publicationRow);
            // The first row never shows its divider, so removing it changes the next one's.
            form.updateDividerVisibility();
        } else {
            java.util.ArrayList rows = (java.util.ArrayList) form.tempoRows;
            // Tempo rows need no divider update when one is removed.
            if (rows.size() <= 1) {
                form.setTempos(java.util.Collections.emptyList());
                return;
            }
            TempoRow tempoRow = (TempoRow) this.row;
            binding.tempoContainer.removeView(tempoRow.root);
            rows.remove(tempoRow);
        }
    }
}
