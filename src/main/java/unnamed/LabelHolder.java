/*
 * Gives a card holder one setting of its adapter on demand, chosen by kind.
 */
package unnamed;

/**
 * Lets a card holder read its adapter's current settings when it binds: kind 0 gives the list
 * settings, any other kind the column count (FileListAdapter.aspectMode).
 */
public final class LabelHolder implements Dispatchable {
    public final byte kind;
    public FileListAdapter adapter;

    public LabelHolder(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // adapter must be set before invoke runs. The field is read on every call, so a later
        // change to the adapter's settings shows on the next bind.
        if (this.kind == 0) {
            return this.adapter.listSettings;
        }
        return this.adapter.aspectMode;
    }
}
