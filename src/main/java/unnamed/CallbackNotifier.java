/*
 * A Runnable that walks a snapshot of DeferredAction callbacks in list order. It calls stop on
 * each one when the mode is 1 and start on each one for any other mode. The constructor copies the
 * list, so later changes to the caller's list do not affect a run.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CallbackNotifier
implements Runnable {
    public final ArrayList callbacks;
    public final byte mode;

    public CallbackNotifier(List list, int callbackType, Throwable throwable) {
        // A null list fails here with the given message, before any copy is made.
        CommonUtils.requireNonNull("initCallbacks cannot be null", list);
        this.callbacks = new ArrayList<>(list);
        this.mode = (byte)callbackType;
    }

    @Override
    public final void run() {
        ArrayList invokeInitCallBack = this.callbacks;
        int n = invokeInitCallBack.size();
        byte by = this.mode;
        int n2 = 0;
        // Case 1 falls out of the switch into the stop loop below. Every other mode starts each
        // callback and returns without reaching that loop.
        switch (by) {
            default: {
                int n3 = n2;
                while (n3 < n) {
                    ((DeferredAction)invokeInitCallBack.get(n3)).start();
                    ++n3;
                }
                return;
            }
            case 1: 
        }
        while (n2 < n) {
            ((DeferredAction)invokeInitCallBack.get(n2)).stop();
            ++n2;
        }
    }
}
