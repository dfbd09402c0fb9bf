package unnamed;

public class ContinuationWrapper extends AbstractJobCoroutine implements Copyable {
	public final SuspendContext wrapped;

	@Override
	public final boolean isEnabled() {
		return true;
	}

	@Override
	public final Copyable copy() {
		SuspendContext wrapped = this.wrapped;
		if(wrapped instanceof Copyable) {
			return (Copyable) wrapped;
		}
		return null;
	}

	@Override
	public void resume(Object state) {
		// resume goes through the intercepted continuation, while dispatchValue resumes the
		// wrapped one directly. Both unwrap failures first.
		RuntimeHelpers.resumeIntercepted(ThrowableUtil.resolveLazyChain(this.wrapped), SharedHelpers.unwrapFailure(state));
	}

	@Override
	public void dispatchValue(Object state) {
		this.wrapped.resumeWith(SharedHelpers.unwrapFailure(state));
	}

	public ContinuationWrapper(SuspendContext wrapped, PersistentTree parentContext) {
		super(parentContext, true);
		this.wrapped = wrapped;
	}
}
