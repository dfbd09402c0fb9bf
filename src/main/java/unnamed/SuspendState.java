/*
 * Settles with a compare-and-swap on state whether the block or the caller's suspension comes
 * first. If afterResume swaps 0 to 2, the caller has not suspended yet and reads the result
 * through takeResult. If it finds 1, the caller is suspended and is resumed through its dispatcher
 * with the value or the failure. Any other state means a second completion and fails.
 */
package unnamed;

import kotlinx.coroutines.JobSupportKt;

import sun.misc.Unsafe;

/**
 * The scope coroutine of a block run under another dispatcher, as kotlinx's DispatchedCoroutine:
 * state is 0 while undecided, 1 once the caller suspended and 2 once the block completed first.
 * A block that completes before the caller suspends leaves its result for takeResult; otherwise the
 * caller is resumed through its dispatcher.
 */
public final class SuspendState extends ScopeCoroutine {
    public static final long STATE_OFFSET;

    static {
        try {
            // The field offset is looked up once at class load. If the field is missing, class
            // initialization fails rather than leaving a bad offset in use.
            STATE_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(SuspendState.class.getDeclaredField("state"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public volatile int state;

    public SuspendState(Continuation completion, PersistentTree context) {
        super(completion, context);
    }

    /** The block's final state, once it completed. */
    public Object takeResult() {
        return JobSupportKt.unboxState(getState$kotlinx_coroutines_core());
    }

    @Override
    protected void afterResume(Object state) {
        Unsafe unsafe = UnsafeHolder.UNSAFE;
        // The loop repeats when the swap fails because state changed between the read and the
        // swap; the next pass acts on the new value.
        while (true) {
            int current = unsafe.getIntVolatile(this, STATE_OFFSET);
            if (current == 0) {
                if (unsafe.compareAndSwapInt(this, STATE_OFFSET, 0, 2)) {
                    return;
                }
            } else if (current == 1) {
                // A failed completion is rewrapped as a failure, so the caller resumes with the
                // exception rather than the CompletedExceptionally object.
                Throwable exception = state instanceof kotlinx.coroutines.CompletedExceptionally ? ((kotlinx.coroutines.CompletedExceptionally) state).cause : null;
                DispatchSupport.resumeCancellable(completion, exception != null ? ViewDragCallback.failure(exception) : SharedHelpers.unwrapFailure(state));
                return;
            } else {
                ThrowHelper.failState("Already resumed");
                return;
            }
        }
    }
}
