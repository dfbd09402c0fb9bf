/*
 * Runs one of two jobs picked by mode, reading three untyped slots whose meaning depends on that
 * mode. In mode 0 it steps a header fling: each frame it moves the header to the scroller's
 * current Y and posts itself again until the scroller is done, then passes the final state to the
 * app bar behavior. Any other mode runs a background task on the calling thread and posts its
 * result back through a handler as a TaskRunnable.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.invoke.VarHandle;
import java.util.WeakHashMap;

public final class ActionRunnable implements Runnable {
    /**
     * Fixed at construction; 0 selects the fling step and every other value selects the task path.
     */
    public final byte mode;

    public Object view;
    public Object controller;
    public Object subject;

    public ActionRunnable(byte mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.subject;
                HeaderScrollBehavior flingRunnable = (HeaderScrollBehavior) this.controller;
                View view = (View) this.view;
                // With no view there is nothing to move, so the runnable stops without posting
                // itself again.
                if (view != null) {
                    OverScroller overScroller = flingRunnable.scroller;
                    if (overScroller != null) {
                        // computeScrollOffset moves the scroller to the current time and returns
                        // false once the fling has ended, which ends the repost loop.
                        if (overScroller.computeScrollOffset()) {
                            flingRunnable.setHeaderOffset(
                                    coordinatorLayout,
                                    view,
                                    flingRunnable.scroller.getCurrY()
                            );
                            WeakHashMap viewMap = ViewUtils.viewMap;
                            // Posting this same instance again keeps the fling going one animation
                            // frame at a time.
                            view.postOnAnimation(this);
                        } else {
                            // Mode 0 needs the controller to be the app bar's behavior and the
                            // view to be an AppBarLayout, because both are cast here once the
                            // fling ends.
                            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) flingRunnable;
                            AppBarLayout appBarLayout = (AppBarLayout) view;
                            baseBehavior.F(coordinatorLayout, appBarLayout);
                            if (appBarLayout.k) {
                                appBarLayout.e(appBarLayout.f(AppBarLayout.BaseBehavior.C(coordinatorLayout)));
                            }
                        }
                    }
                }
                break;

            default:
                Object result = null;
                try {
                    // Any exception from the task is swallowed, and the callback then receives
                    // null as the result.
                    result = ((BackgroundTask) this.subject).call();
                } catch (Exception ignore) {
                }

                Handler handler = (Handler) this.controller;
                TaskRunnable r = new TaskRunnable((byte) 5);
                r.callback = (TaskCallback) this.view;
                r.result = result;

                // Orders the writes to r's fields before r is handed to the handler's thread.
                VarHandle.storeStoreFence();

                handler.post(r);
        }
    }
}
