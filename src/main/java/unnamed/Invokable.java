/*
 * Being a Function4, an instance fits wherever Kotlin expects a four-argument lambda. merge only
 * forwards to invoke, so an implementer overrides invoke once and both names behave the same.
 */
package unnamed;

import kotlin.jvm.functions.Function4;

/**
 * A function of four arguments: the project's name for Kotlin's Function4 (ClassReference lists
 * it in Function4's place among the function arities). Implementers override invoke.
 */
public interface Invokable extends Function4 {

    @Override
    Object invoke(Object first, Object second, Object third, Object fourth);

    /** The same call, under the name a metadata field merge uses (key, ancestor, local, remote). */
    default Object merge(Object first, Object second, Object third, Object fourth) {
        return invoke(first, second, third, fourth);
    }
}
