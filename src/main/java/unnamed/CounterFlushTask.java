/*
 * Runnable that forwards emits from a CounterOwner to its sink, counting them in pendingCount
 * while no sink is set.
 */
package unnamed;

public final class CounterFlushTask implements Runnable {
    public final byte mode;
    public CounterOwner owner;

    public CounterFlushTask(byte mode) {
        this.mode = mode;
    }

    // Mode 0 replays the pending count; any other mode emits once or counts it as pending.
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CounterOwner owner = this.owner;
                // prepare() runs before the sink is read in both modes.
                owner.prepare();
                CounterSink sink = owner.sink;
                if (sink != null) {
                    // Example: three emits while the sink was null leave pendingCount at 3. Mode 0
                    // then calls emit three times and resets the count to 0; if there is still no
                    // sink, the count is kept.
                    int count = owner.pendingCount;
                    for (int i = 0; i < count; i++) {
                        sink.emit();
                    }
                    owner.pendingCount = 0;
                }
                break;
            default:
                CounterOwner owner1 = this.owner;
                owner1.prepare();
                CounterSink sink1 = owner1.sink;
                if (sink1 == null) {
                    owner1.pendingCount++;
                    break;
                } else {
                    sink1.emit();
                    break;
                }
        }
    }
}
