/*
 * Holds the polymorphic descriptor kind as a shared constant; SEALED is the one
 * CoordinatorBehavior instance.
 */
package unnamed;

/**
 * The kinds of polymorphic descriptors (CoordinatorBehavior, which ExportFactory.classifyJsonKind
 * writes as a polymorphic object).
 */
public final class PolymorphicKinds {

    /** A closed hierarchy whose subtypes are all known, such as JsonElement's. */
    public static final CoordinatorBehavior SEALED = CoordinatorBehavior.INSTANCE;

    private PolymorphicKinds() {
    }
}
