/*
 * Sends a click to one of two handlers on the owner, chosen by the id fixed at construction,
 * passing along the stored entry.
 */
package unnamed;

import android.view.View;

/**
 * A listener for button events.
 */
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Both owner and entry are public fields that must be assigned before the first click.
     */
    public EntryCallbacks owner;
    public FragmentWrapper entry;

    public final byte id;

    public ButtonClickListener(byte id) {
        this.id = id;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0:
                EntryCallbacks first = owner;
                FragmentWrapper firstEntry = entry;
                first.primary.handle(firstEntry);
                return;
            // Any id other than 0, such as 1, takes this branch and calls the secondary handler.
            default:
                EntryCallbacks second = owner;
                FragmentWrapper secondEntry = entry;
                second.secondary.handle(secondEntry);
        }
    }
}
