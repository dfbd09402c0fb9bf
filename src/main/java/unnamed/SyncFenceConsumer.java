package unnamed;

import android.hardware.SyncFence;

import java.util.function.Consumer;

public final class SyncFenceConsumer implements Consumer {
    // The fence is only cast and otherwise ignored.
    @Override
    public final void accept(Object obj) {
        SyncFence syncFenceCompat = (SyncFence) obj;
    }
}
