/*
 * Adds nothing to DialogBuilder; it only passes the context on to the superclass constructor.
 */
package unnamed;

import android.content.Context;

/**
 * The library screen's name for DialogBuilder: a Material alert dialog whose message is set on
 * params and whose buttons are set through the builder.
 */
public final class MessageDialogBuilder extends DialogBuilder {
    public MessageDialogBuilder(Context context) {
        super(context);
    }
}
