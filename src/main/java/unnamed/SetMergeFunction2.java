/*
 * A four-argument function object bound to Metadata.setMerge: invoke casts its arguments to a
 * name, a MetadataBase and two sets, then returns setMerge's result unchanged.
 */
package unnamed;

import java.util.Set;

public final class SetMergeFunction2 extends FunctionReference implements Function4 {
    /**
     * A single shared instance; the arity, owner, name and signature passed to the superclass
     * describe the bound method.
     */
    public static final SetMergeFunction2 INSTANCE = new SetMergeFunction2(4, Metadata.class, "setMerge",
            "setMerge(Ljava/lang/String;Lde/midenor/notenkladde/metadata/Base;Ljava/util/Set;Ljava/util/Set;)Lde/midenor/notenkladde/metadata/Merged;",
            1);

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3, final Object p4) {
        // Arguments of the wrong type fail here with a ClassCastException.
        final String name = (String) p1;
        final MetadataBase base = (MetadataBase) p2;
        final Set first = (Set) p3;
        final Set second = (Set) p4;
        return Metadata.setMerge(name, base, first, second);
    }

    public SetMergeFunction2(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }
}
