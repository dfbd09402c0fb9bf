/*
 * Fixes a themed context once at construction and leaves the message as a public field that
 * callers set before the dialog is built.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * The part of an alert dialog's params (DialogParams, DialogBuilder.params) that callers fill in
 * straight: the themed context the dialog is made with, and its message.
 */
public class AlertParams {
    /** The themed context the dialog and its views are made with. */
    public final ContextThemeWrapper context;
    /**
     * Stays null until a caller sets a message.
     */
    public CharSequence message;

    public AlertParams(Context context) {
        // The dialog builder's context is already a themed wrapper; any other context is wrapped
        // with its own theme.
        this.context = context instanceof ContextThemeWrapper ? (ContextThemeWrapper) context
                : new ContextThemeWrapper(context, context.getTheme());
    }
}
