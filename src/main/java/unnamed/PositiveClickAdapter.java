/*
 * Bridges the picker's listener interface to a Kotlin function.
 */
package unnamed;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

/**
 * Hands the selection of a date picker's positive button to callback; callback must be set before
 * the picker is shown.
 */
public final class PositiveClickAdapter implements MaterialPickerOnPositiveButtonClickListener {
    public Function1 callback;

    @Override
    public final void onPositiveButtonClick(Object selection) {
        // A null callback throws NullPointerException here, when the button is clicked, and not
        // when the listener is attached.
        callback.invoke(selection);
    }
}
