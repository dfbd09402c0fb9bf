/*
 * Passes the picker's final name and colour to a callback when the dialog's confirm button is
 * clicked.
 */
package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

/**
 * The confirm button of the layer color picker (AnnotationDialogs.showColorPicker): a click hands
 * the typed name and the chosen color (Integer) to callback. kind records which dialog made it.
 */
public final class ColorPickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public Function2 callback;
    public FileResolver resolver;

    public ColorPickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FileResolver picker = this.resolver;
        // The colour is boxed because Function2 takes objects, and the callback's return value is
        // ignored. callback and resolver must be set before the dialog can be clicked.
        this.callback.invoke(picker.getName(), Integer.valueOf(picker.getSelectedColor()));
    }
}
