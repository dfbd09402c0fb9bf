/*
 * Draws one frame of an OffscreenRenderer's content root into an ImageReader surface through a
 * HardwareRenderer. The reader and the renderer are built lazily under the target's lock, stored
 * back on the target and reused on later runs. The four public fields must be set before run. A
 * CommitNotifier receives the frame commit callback on callbackExecutor and shares an IntQueue
 * that receives the syncAndDraw status.
 */
package unnamed;

import android.graphics.HardwareRenderer;
import android.media.ImageReader;

import java.lang.invoke.VarHandle;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public final class FrameRenderTask implements Runnable {

	public OffscreenRenderer renderer;

	public boolean forceRefresh;

	public Executor callbackExecutor;

	public RenderCallback callback;

	@Override
	public final void run() {
		OffscreenRenderer target = this.renderer;
		boolean forceRefresh = this.forceRefresh;
		Executor executor = this.callbackExecutor;
		RenderCallback onDone = this.callback;
		int mode = target.format;
		executor.getClass();
		// A released target is left alone, and the lock is not taken.
		if (target.released.get()) {
			return;
		}
		ReentrantLock lock = target.lock;
		lock.lock();
		try {
			FrameBufferSource bufferSource = target.bufferSource;
			// With forceRefresh and format 1, buffers are reset and a buffer source is built only
			// when none exists yet; an existing source is kept.
			if (forceRefresh && mode == 1 && bufferSource == null) {
				target.resetBuffers();
				AtomicBoolean atomicBoolean = OffscreenRenderer.sharedFlag;
				bufferSource = SharedHelpers.createBufferRenderer(target.bufferConfig);
				target.bufferSource = bufferSource;
			}
			ImageReader imageReader = target.imageReader;
			if (imageReader == null) {
				int i = mode;
				// For format 1 with a buffer source, the reader uses the source's format instead
				// of the stored one; the reader holds a single image.
				if (mode == 1 && bufferSource != null) {
					i = bufferSource.getFormat();
				}
				imageReader = ImageReader.newInstance(target.width, target.height, i, 1, target.usage);
				imageReader.getClass();
				target.imageReader = imageReader;
			}
			HardwareRenderer renderer = target.hardwareRenderer;
			if (renderer == null) {
				renderer = new HardwareRenderer();
				renderer.setOpaque(true);
				renderer.setContentRoot(target.contentRoot);
				renderer.setSurface(imageReader.getSurface());
				renderer.start();
				target.hardwareRenderer = renderer;
			}
			// Light source alpha and geometry are set to zero on every run, not only when the
			// renderer is created.
			renderer.setLightSourceAlpha(0.0f, 0.0f);
			renderer.setLightSourceGeometry(0.0f, 0.0f, 0.0f, 0.0f);
			IntQueue intQueue = new IntQueue();
			HardwareRenderer.FrameRenderRequest frameRenderRequest = renderer.createRenderRequest();
			CommitNotifier notifier = new CommitNotifier();
			notifier.renderer = target;
			notifier.bufferSource = bufferSource;
			notifier.callback = onDone;
			notifier.result = intQueue;
			// The fence publishes the notifier's fields before the notifier is handed to the
			// executor-driven commit callback.
			VarHandle.storeStoreFence();
			HardwareRenderer.FrameRenderRequest request = frameRenderRequest.setFrameCommitCallback(executor, notifier);
			request.getClass();
			// The draw status goes into the IntQueue that the notifier already references.
			intQueue.value = request.syncAndDraw();
		} finally {
			lock.unlock();
		}
	}
}
