package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

// Wraps the received hardware buffer into a bitmap and releases the waiting thread.
public final class BitmapLoadCallback implements ValueConsumer {
    public Box target;
    public CountDownLatch latch;

    public BitmapLoadCallback() {
    }

    @Override
    public final void accept(Object result) {
        Box box = target;
        CountDownLatch waiting = latch;
        BufferEntry entry = (BufferEntry) result;
        // The buffer is wrapped only after the entry's info has been awaited.
        entry.info.await();
        box.value = Bitmap.wrapHardwareBuffer(entry.buffer, ColorSpaces.defaultSpace);
        // The latch is counted down after the box is filled, so a thread released by the latch
        // sees the bitmap.
        waiting.countDown();
    }
}
