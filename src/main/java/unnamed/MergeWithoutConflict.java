package unnamed;

/** Reference to the withoutConflict merge of {@link MetadataFieldMerger} as a four-argument function. */
public final class MergeWithoutConflict extends MethodReference implements QuadFunction {
    /**
     * The arity is 4, matching invoke. The signature string names the referenced method for the
     * method reference machinery.
     */
    public static final MergeWithoutConflict INSTANCE = new MergeWithoutConflict(4, MetadataFieldMerger.class, "withoutConflict",
            "withoutConflict(Ljava/lang/String;Lde/midenor/notenkladde/metadata/Base;Ljava/lang/Object;Ljava/lang/Object;)Lde/midenor/notenkladde/metadata/Merged;",
            1);

    /** The same reference, under the name the field table of Metadata uses. */
    public static final MergeWithoutConflict WITHOUT_CONFLICT = INSTANCE;

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        String key = (String) arg1;
        Base base = (Base) arg2;
        Object mine = arg3;
        Object theirs = arg4;
        // Only the merged value is kept from merge. It is rewrapped in a new Merged.
        return new MergedValue(MetadataFieldMerger.merge(key, base, mine, theirs).value);
    }

    public MergeWithoutConflict(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
