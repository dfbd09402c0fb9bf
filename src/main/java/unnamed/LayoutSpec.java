/*
 * Contract giving a layout range as start, end, count and offset, plus a factory for its layout
 * parameters.
 */
package unnamed;

import android.view.ViewGroup;

public interface LayoutSpec {

    int getStart();

    int getEnd();

    int getCount();

    int getOffset();

    ViewGroup.LayoutParams createLayoutParams();
}
