// Stand-in for androidx.ink.authoring.InProgressStrokesView (androidx.ink is not served by any
// registry): the view that draws strokes while they are being drawn, placed in the score, song
// sheet and notation layouts. Only the members the app calls: a (shrunk name) is the view that
// draws the strokes in progress, d the listeners told about finished strokes.
package androidx.ink.authoring;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Set;

import unnamed.ViewHost;

public class InProgressStrokesView extends FrameLayout {
    /** A static of the view class (its shrunk name) that the app reads to have the class loaded. */
    public static int e;

    public final ViewHost a;
    public final Set<InProgressStrokesFinishedListener> d;

    public InProgressStrokesView(Context context) {
        super(context);
        this.a = new ViewHost(context);
        this.d = a.finishedListeners;
        addView(a, new ViewGroup.LayoutParams(-1, -1));
    }

    public InProgressStrokesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.a = new ViewHost(context);
        this.d = a.finishedListeners;
        addView(a, new ViewGroup.LayoutParams(-1, -1));
    }

    public InProgressStrokesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.a = new ViewHost(context);
        this.d = a.finishedListeners;
        addView(a, new ViewGroup.LayoutParams(-1, -1));
    }
}
