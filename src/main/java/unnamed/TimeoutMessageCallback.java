package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Handles timeout messages for the record manager.
 */
public final class TimeoutMessageCallback implements Handler.Callback {
    public SpanSet manager;

    // Message 0 carries a record; if it is still the current or next one, it is cancelled with reason 2.
    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        SpanSet snackbarManager = manager;
        WeakSlot snackbarRecord = (WeakSlot) message.obj;
        // Held so current and next cannot change between the check and the cancel.
        synchronized (snackbarManager.lock) {
            if (((WeakSlot) snackbarManager.current) == snackbarRecord || ((WeakSlot) snackbarManager.next) == snackbarRecord) {
                snackbarManager.cancel(snackbarRecord, 2);
            }
        }
        // Message 0 is consumed even when the record is no longer tracked.
        return true;
    }
}
