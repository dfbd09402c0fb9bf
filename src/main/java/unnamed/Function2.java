/*
 * A two-argument function type that Kotlin code also accepts, with combine and invoke as one call.
 */
package unnamed;

/**
 * A function of two arguments: the project's name for Kotlin's Function2, so that its instances
 * also go wherever Kotlin code takes a two-argument function. Implementers override invoke.
 */
public interface Function2 extends kotlin.jvm.functions.Function2 {

    @Override
    Object invoke(Object first, Object second);

    /** The same call, under the name a record setter uses (record, new field value). */
    default Object combine(Object first, Object second) {
        // Forwards unchanged, so overriding invoke alone defines both names.
        return invoke(first, second);
    }
}
