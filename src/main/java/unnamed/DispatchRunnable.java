/*
 * Runnable that delivers the stored arg and payload to a ProfileCallback's onResult. Kind 0 takes
 * the callback from a TaggedHolder's payload, and any other kind treats target itself as the
 * callback.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
	public byte arg;
	public Object payload;
	public Object target;
	public final byte kind;

	public DispatchRunnable(byte kind) {
		this.kind = kind;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				TaggedHolder holder = (TaggedHolder) this.target;
				byte arg = this.arg;
				Object payload = this.payload;
				((ProfileCallback) holder.payload).onResult(arg, payload);
				return;
			}
			default:
				((ProfileCallback) this.target).onResult(this.arg, this.payload);
				return;
		}
	}
}
