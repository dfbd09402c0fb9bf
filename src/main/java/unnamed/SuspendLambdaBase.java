/*
 * Lets subclasses implement a single create(completion, value). The two final create overrides
 * reorder or fill in the arguments and forward to it, so every start path builds copies the same
 * way. invokeSuspend stays abstract for the subclass's state machine.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/**
 * Base of the project's hand-written suspend lambdas: Kotlin's SuspendLambda, whose state machine
 * runs in invokeSuspend, with the copy made by create(completion, value) (completion first).
 * Kotlin's coroutine builders call create(value, completion) or create(completion); both are
 * passed on to it, so a lambda started by launch, async or withContext gets its fresh copy the
 * same way as one started by its own invoke.
 * Kotlin declares invokeSuspend with a Result parameter, which Kotlin subclasses can't name; they
 * override the Object form below (the same JVM method) and suppress the compiler's complaints
 * about the Result form (ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED, ACCIDENTAL_OVERRIDE): both name
 * the one method the coroutine machinery calls.
 */
public abstract class SuspendLambdaBase extends SuspendLambda {

    /**
     * arity is the lambda's parameter count, passed unchanged to SuspendLambda.
     */
    public SuspendLambdaBase(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    /**
     * A fresh copy of this lambda that will take value as its argument and resume completion when
     * it ends. Lambdas that are only ever started through invoke need not override it.
     */
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        // A lambda that lacks this override fails here as soon as a coroutine builder asks it for
        // a copy.
        throw new UnsupportedOperationException("create(completion, value) has not been overridden");
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Only the argument order changes; the casts adjust static types and do not convert
        // anything.
        return (Continuation) create((Continuation<Object>) completion, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Continuation<?> completion) {
        // With no argument to pass, the lambda's copy sees null as its value.
        return (Continuation) create((Continuation<Object>) completion, (Object) null);
    }

    /**
     * Runs block, a suspending (CoroutineScope) -> result function, in context as withContext
     * does, resuming completion with its result. Returns the result, or COROUTINE_SUSPENDED when
     * completion will be resumed later. completion is typed Object so that Kotlin callers can pass
     * it by hand (Kotlin takes a method whose last parameter is a Continuation for a suspend one).
     */
    @SuppressWarnings("unchecked")
    protected final Object runSuspend(CoroutineContext context, Function2 block, Object completion) {
        // withContext is called as a plain method, with completion as the trailing Continuation
        // argument, which is how a suspend function is invoked from Java.
        return BuildersKt.withContext(context, block, (Continuation<Object>) completion);
    }

    /** One step of the state machine: result is the value (or Result failure) it resumes with. */
    @Override
    public abstract Object invokeSuspend(Object result);
}
