/*
 * Bundles, as mutable fields set by the caller, what is needed to show a date parse error on its
 * field and to cancel the parse still pending for it.
 */
package unnamed;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

/**
 * A date field whose text did not parse (TaskRunnable kind 2): the field's layout, where the error
 * is shown, the format the date is expected in, the input itself, the callback that is told of
 * the invalid input and the subscription to the pending parse, cancelled once the error shows.
 */
public final class DateErrorState {
    public TextInputLayout layout;
    public DateFormat dateFormat;
    public EditText editText;
    public ErrorCallback callback;
    public Subscription subscription;
}
