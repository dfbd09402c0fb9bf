/*
 * callback and tag are set after construction and read at click time, so both must be set before
 * the chip can be clicked.
 */
package unnamed;

import android.view.View;

/** Click on a tag chip: hands the chip's tag text to the callback. */
public final class TagClickListener implements View.OnClickListener {
    public final byte kind;
    public Mapper callback;
    public String tag;

    public TagClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        callback.invoke(tag);
    }
}
