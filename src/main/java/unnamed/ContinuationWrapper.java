/*
 * Coroutine that completes by resuming a wrapped continuation, unwrapping failure states first. It
 * reports itself as a scoped coroutine. copy returns the wrapped continuation when that
 * continuation is Copyable, and null otherwise.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class ContinuationWrapper extends AbstractJobCoroutine implements Copyable {
	public final Continuation wrapped;

	@Override
	public final boolean isScopedCoroutine() {
		return true;
	}

	@Override
	public final Copyable copy() {
		Continuation wrapped = this.wrapped;
		if(wrapped instanceof Copyable) {
			return (Copyable) wrapped;
		}
		return null;
	}

	@Override
	public void afterCompletion(Object state) {
		// afterCompletion goes through the intercepted continuation, while onResumed resumes the
		// wrapped one directly. Both unwrap failures first.
		RuntimeHelpers.resumeIntercepted(ThrowableUtil.resolveLazyChain(this.wrapped), SharedHelpers.unwrapFailure(state));
	}

	@Override
	public void onResumed(Object state) {
		this.wrapped.resumeWith(SharedHelpers.unwrapFailure(state));
	}

	public ContinuationWrapper(Continuation wrapped, CoroutineContext parentContext) {
		super(parentContext, true);
		this.wrapped = wrapped;
	}
}
