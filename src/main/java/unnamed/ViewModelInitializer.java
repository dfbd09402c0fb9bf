/*
 * A plain mutable pair; both fields stay null until the code that builds the factory assigns them.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * One entry of an InitializerFactory: the view model class it makes and the function that makes
 * it from the creation extras.
 */
public final class ViewModelInitializer {
    public Class clazz;
    public Function1 initializer;
}
