/*
 * A plain holder with no logic. DialogBuilder writes it through its setters, and callers may also
 * write fields directly; create then reads every field once per dialog it makes. A null field
 * leaves that part out, and message and context come from AlertParams.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * What an alert dialog will show, gathered by DialogBuilder before the dialog is made: title,
 * message or custom view or a multi-choice list, up to two buttons and a dismiss callback.
 */
public final class DialogParams extends AlertParams {
    public CharSequence title;
    public View view;
    /**
     * A button is added only when its text is set.
     */
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    /** Labels of a list of choices; with multiChoice each has a check box. */
    public CharSequence[] items;
    /**
     * Without it, items form a plain list in which taps reach no listener.
     */
    public boolean multiChoice;
    /** The checked state of each item; updated as the user ticks them. */
    public boolean[] checkedItems;
    /** Told of every tick of a multi-choice item. */
    public DialogInterface.OnMultiChoiceClickListener adapter;
    /** Told when the dialog goes away, however it was closed. */
    public DialogInterface.OnDismissListener onDismissListener;
    /** Also told when the dialog goes away, after onDismissListener. */
    public DialogInterface.OnDismissListener okListener;

    /**
     * The context goes to AlertParams, where DialogBuilder reads it to resolve texts and make the
     * builder.
     */
    public DialogParams(Context context) {
        super(context);
    }
}
