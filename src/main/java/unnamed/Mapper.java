/*
 * One-argument function type that extends Kotlin's Function1, so implementers can be passed
 * wherever Kotlin expects one; apply and map both forward to invoke and add no behaviour of their
 * own.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument: the project's name for Kotlin's Function1 (ClassReference lists it
 * in Function1's place among the function arities). Implementers override invoke; apply and map
 * are the other names callers use for the same call.
 */
public interface Mapper extends Function1 {

    @Override
    Object invoke(Object value);

    default Object apply(Object value) {
        return invoke(value);
    }

    default Object map(Object value) {
        return invoke(value);
    }
}
