/*
 * Click listener that passes a fixed zoom factor, chosen by kind, to zoom.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * The zoom buttons of the notation screen: kind 0 zooms out (by 0.8), kind 1 in (by 1.25), through
 * zoom, the same call a pinch ends in. binder is the screen the buttons belong to.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final byte kind;
    public NotationBinder binder;
    public Function1 zoom;

    public NavigationClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind but 0 zooms in; 0.8 × 1.25 = 1, so an out press and then an in press ask for no
        // net change. zoom must be set before the first click.
        zoom.invoke(Float.valueOf(kind == 0 ? 0.8F : 1.25F));
    }
}
