/*
 * Lets TextParsingKt.parseDate be passed wherever a Mapper is expected, through the single shared
 * INSTANCE built with arity 1.
 */
package unnamed;

/**
 * A function reference to parsePartialDate (TextParsingKt.parseDate) usable wherever a Mapper is needed.
 */
public final class PartialDateParser extends FunctionReference implements Mapper {
    public static final PartialDateParser INSTANCE = new PartialDateParser(1,
            TextParsingKt.class,
            "parsePartialDate",
            "parsePartialDate(Ljava/lang/String;)Lde/midenor/notenkladde/metadata/PartialDate;",
            1);

    @Override
    public final Object invoke(Object value) {
        // Any input that is not a String fails here with a ClassCastException.
        final String text = (String) value;
        return TextParsingKt.parseDate(text);
    }

    public PartialDateParser(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
