/*
 * Adds a row binding to an AnimatedHolder; binding starts null and is set from outside.
 */
package unnamed;

import android.view.View;

/**
 * The holder of a ChipRowAdapter row, with the row's binding.
 */
public final class ChipRowHolder extends AnimatedHolder {
    public ChipRowBinding binding;

    public ChipRowHolder(View itemView) {
        super(itemView);
    }
}
