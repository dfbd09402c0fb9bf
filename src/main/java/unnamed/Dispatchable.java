/*
 * A single-method function type whose default methods all forward to invoke, so one lambda can go
 * to callers that expect any of those names.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A function of no arguments: the project's name for Kotlin's Function0 (ClassReference lists it
 * in Function0's place among the function arities). Implementers override invoke; get, dispatch,
 * run, create and entries are the other names callers use for the same call.
 */
public interface Dispatchable extends Function0 {

    @Override
    Object invoke();

    default Object get() {
        return invoke();
    }

    default Object dispatch() {
        return invoke();
    }

    default Object run() {
        return invoke();
    }

    default Object create() {
        return invoke();
    }

    default Object entries() {
        return invoke();
    }
}
