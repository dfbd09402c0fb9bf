package unnamed;

/**
 * One stateless mapper per kind; the shared FUNC_ instances are picked by callers instead of
 * allocating new ones.
 */
public final class SwitchFunction implements Mapper {

    public static final SwitchFunction FUNC_0;
    public static final SwitchFunction FUNC_1;
    public static final SwitchFunction FUNC_2;
    public static final SwitchFunction FUNC_3;
    public static final SwitchFunction FUNC_4;
    public final byte kind;

    public SwitchFunction(byte kind) { this.kind = kind; }

    @Override
    public final Object invoke(Object input) {
        // Kinds 0 to 2 turn a JsonElement into an id, 3 maps an EntryId to the empty list, and any
        // other kind reads a Contributor's value.
        switch (kind) {
            case 0:
                JsonElement value = (JsonElement) input;
                // Fails with a NullPointerException on null input before any conversion runs.
                value.getClass();
                // The stored file name must be a path inside the library folder; it is normalized and
                // checked before it becomes a key.
                return CacheKey.forPath(ThrowableUtil.validateNotePath(((JsonPrimitive) value).getContent()));
            case 1:
                JsonElement value1 = (JsonElement) input;
                value1.getClass();
                String content = ((JsonPrimitive) value1).getContent();
                // Rejects blank content before an EntryId is built from it.
                EntryId.requireNotBlank(content);
                return EntryId.of(content);
            case 2:
                JsonElement value2 = (JsonElement) input;
                value2.getClass();
                String content2 = ((JsonPrimitive) value2).getContent();
                SetListId.validate(content2);
                return SetListId.wrap(content2);
            case 3:
                ((EntryId) input).value.getClass();
                return EmptyLists.EMPTY;
            default:
                return ((Contributor) input).value;
        }
    }

    static {
        FUNC_0 = new SwitchFunction((byte) 0);
        FUNC_1 = new SwitchFunction((byte) 1);
        FUNC_2 = new SwitchFunction((byte) 2);
        FUNC_3 = new SwitchFunction((byte) 3);
        FUNC_4 = new SwitchFunction((byte) 4);
    }
}
