// Stand-in for androidx.ink.authoring.InProgressStrokesView (androidx.ink is not served by any
// registry): the view that draws strokes while they are being drawn, placed in the score, song
// sheet and notation layouts. Only the members the app calls.
package androidx.ink.authoring;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class InProgressStrokesView extends FrameLayout {
    /** A static of the view class (its shrunk name) that the app reads to have the class loaded. */
    public static int e;

    public InProgressStrokesView(Context context) {
        super(context);
    }

    public InProgressStrokesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InProgressStrokesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
