/*
 * A Runnable that carries a typeface to its callback when it runs, so it can be posted to the main
 * thread's handler.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Delivers a font retrieval result on the main thread (kind 5): the loaded typeface (value) goes
 * to the font callback (owner).
 */
public final class PostedTask implements Runnable {
    public final byte kind;
    public ViewFontUtils owner;
    public Object value;

    public PostedTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The cast fails with ClassCastException if value is not a Typeface; kind is never
        // checked.
        this.owner.onRetrievalSuccess((Typeface) this.value);
    }
}
