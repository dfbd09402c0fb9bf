/*
 * Holds a cancelled flag and one cancel listener. Installing a listener first waits until running
 * is false, then fires it at once if it is new and cancelled is already set.
 */
package unnamed;

public final class CancelSignal {
    public boolean cancelled;
    public CancelCallback cancelListener;


    public final void setCancelListener(CancelCallback listener) {
        synchronized (this) {
            while (this.running) {
                try {
                    // Interrupts are swallowed, so only running turning false ends this wait.
                    wait();
                } catch (InterruptedException unused) {
                }
            }
            if (this.cancelListener == listener) {
                return;
            }
            this.cancelListener = listener;
            if (!this.cancelled || listener == null) {
                return;
            }
        }
        // notify outside the lock
        listener.onCancel();
    }

    public boolean running;

}
