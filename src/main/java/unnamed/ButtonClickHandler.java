/*
 * Forwards one click by calling owner's payload as a Mapper with value. owner and value must be
 * set before the first click, and payload must hold a Mapper or the cast throws.
 */
package unnamed;

import android.view.View;

/**
 * The click listener of a tag button set up by TaggedHolder.setupButton: a click hands value, the
 * button's tag, to the tag selection callback that owner (the TaggedHolder) holds as its payload,
 * as TagClickListener does for the tag chips of a TagRow.
 */
public final class ButtonClickHandler implements View.OnClickListener {
    public final byte kind;
    public TaggedHolder owner;
    public String value;

    public ButtonClickHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((Mapper) owner.payload).invoke(value);
    }
}
