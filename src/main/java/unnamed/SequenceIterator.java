/*
 * hasNext is the only place the building coroutine is stepped: each round of its loop resumes
 * nextStep once and then rereads state, which the step sets before suspending. next goes through
 * hasNext for the not-ready states and otherwise only takes what is already ready, so calling next
 * without hasNext still works.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Iterator over the values that a sequence-building coroutine yields, stepping the coroutine
 * only as far as the next value. The coroutine's step (nextStep) yields one value by setting
 * nextValue and state 3, or a whole iterator by setting nextIterator and state 2, and then
 * suspends; when it ends it resumes this iterator, which marks the sequence done.
 *
 * States: 0 not ready (the step must run), 1 inside a yielded iterator that has not been asked
 * for its next value, 2 inside a yielded iterator whose next value is known to exist, 3 one value
 * ready, 4 done, 5 failed (a step threw).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class SequenceIterator implements Iterator<Object>, Continuation<Unit> {
    private static final int NOT_READY = 0;
    private static final int MANY_NOT_READY = 1;
    private static final int MANY_READY = 2;
    private static final int READY = 3;
    private static final int DONE = 4;
    private static final int FAILED = 5;

    public int state;
    public Object nextValue;
    public Iterator<?> nextIterator;
    public Continuation nextStep;

    @Override
    public boolean hasNext() {
        while (true) {
            switch (state) {
                // Nothing is buffered, so control falls through to resuming the coroutine.
                case NOT_READY:
                    break;
                case MANY_NOT_READY:
                    if (nextIterator.hasNext()) {
                        state = MANY_READY;
                        return true;
                    }
                    // The yielded iterator is exhausted, so it is dropped and the coroutine is
                    // stepped again for its next yield.
                    nextIterator = null;
                    break;
                case DONE:
                    return false;
                case MANY_READY:
                case READY:
                    return true;
                default:
                    throw stateError();
            }
            // FAILED is set before the step runs. A step that yields or ends replaces it, so
            // FAILED survives only when the step throws; later calls then report "Iterator has
            // failed.".
            state = FAILED;
            Continuation step = nextStep;
            // nextStep is cleared before resuming, so the same continuation is not resumed a
            // second time.
            nextStep = null;
            step.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    public Object next() {
        switch (state) {
            case NOT_READY:
            case MANY_NOT_READY:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // After hasNext returns true the state is MANY_READY or READY, so this recursion
                // goes only one level deep.
                return next();
            case MANY_READY:
                // Going back to MANY_NOT_READY makes the next hasNext ask the inner iterator again
                // instead of assuming another value exists.
                state = MANY_NOT_READY;
                return nextIterator.next();
            case READY:
                state = NOT_READY;
                Object value = nextValue;
                // The slot is cleared so the iterator keeps no reference to a value it has already
                // returned.
                nextValue = null;
                return value;
            default:
                throw stateError();
        }
    }

    private RuntimeException stateError() {
        if (state == DONE) {
            return new NoSuchElementException();
        }
        if (state == FAILED) {
            return new IllegalStateException("Iterator has failed.");
        }
        return new IllegalStateException("Unexpected state of the iterator: " + state);
    }

    /** The building coroutine has ended: a failure is thrown to the caller of hasNext or next. */
    @Override
    public void resumeWith(Object result) {
        ResultKt.throwOnFailure(result);
        state = DONE;
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
