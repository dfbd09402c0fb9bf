/*
 * A BroadcastReceiver that forwards every broadcast it receives to the callback's handleBroadcast,
 * ignoring the context and the intent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ReceiverBridge extends BroadcastReceiver {
    public ReceiverBridge(Finishable callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        callback.handleBroadcast();
    }

    public final Finishable callback;
}
