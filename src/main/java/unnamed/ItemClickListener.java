/*
 * Keeps a picker dialog's per-label checked flags in step with its filtered list: each click finds
 * the label the row stands for and copies the ListView's checked state into that label's flag.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

/**
 * Row clicks of the filterable list of a TagPickerDialog (picker mode): the list shows only the
 * labels that match the filter, so the clicked row is mapped back to its label index and that
 * label's flag takes the row's new checked state.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public TagPickerDialog dialog;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        TagPickerDialog dialog = this.dialog;
        // selected maps row positions to label indices. For example, when the filter shows labels
        // 2 and 5, a click on row 1 updates checkedStates[5].
        int labelIndex = ((Number) ((List) dialog.selected).get(position)).intValue();
        ((boolean[]) dialog.checkedStates)[labelIndex] = ((ListView) parent).isItemChecked(position);
    }
}
