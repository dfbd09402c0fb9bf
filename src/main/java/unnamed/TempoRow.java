/*
 * A plain holder for the views of one tempo row, filled in after inflation. It has no behaviour:
 * callers read the inputs and show bpm errors through bpmLayout.
 */
package unnamed;

import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * One tempo row of the details form (layout data_view_tempo): beats per minute, marking, the
 * layout showing a bpm error and the row's remove button.
 */
public final class TempoRow {
    public LinearLayout root;
    public TextInputEditText bpmInput;
    public TextInputEditText markingInput;
    public TextInputLayout bpmLayout;
    public MaterialButton removeButton;
}
