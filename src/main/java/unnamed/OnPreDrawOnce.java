/*
 * Runs a Runnable once, just before the view's next draw, then unregisters itself. runWhenPreDraw
 * registers one instance as both the pre-draw listener and the attach-state listener. Attaching
 * refreshes the stored ViewTreeObserver, because a view's observer can change across attachment.
 * Detaching removes both listeners without running the action.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.invoke.VarHandle;

public final class OnPreDrawOnce implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public Runnable action;
    public ViewTreeObserver observer;
    public View view;

    /**
     * A null view goes to Checks.fail and nothing is registered.
     */
    public static void runWhenPreDraw(View view, Runnable runnable) {
        if (view == null) {
            Checks.fail("view == null");
            return;
        }
        OnPreDrawOnce onPreDrawOnce = new OnPreDrawOnce();
        onPreDrawOnce.view = view;
        onPreDrawOnce.observer = view.getViewTreeObserver();
        onPreDrawOnce.action = runnable;
        VarHandle.storeStoreFence();
        view.getViewTreeObserver().addOnPreDrawListener(onPreDrawOnce);
        view.addOnAttachStateChangeListener(onPreDrawOnce);
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        View view = this.view;
        // Removing a listener from an observer that is no longer alive would throw, so the view's
        // current observer is used instead.
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
        this.action.run();
        // Returning true lets the pending draw go ahead.
        return true;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        this.observer = view.getViewTreeObserver();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        View view2 = this.view;
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            view2.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view2.removeOnAttachStateChangeListener(this);
    }
}
