/*
 * Wraps the partial-date text parser as a shared one-argument mapper, so callers can pass INSTANCE
 * wherever a Mapper is expected.
 */
package unnamed;

/**
 * Function object wrapping parsePartialDate (TextParsingKt.parseDate) for use as a one-argument Mapper.
 */
public final class PartialDateParseFunction extends FunctionReference implements Mapper {
    public static final PartialDateParseFunction INSTANCE = new PartialDateParseFunction(1, TextParsingKt.class, "parsePartialDate", "parsePartialDate(Ljava/lang/String;)Lde/midenor/notenkladde/metadata/PartialDate;", 1);

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for non-String input; the result is whatever
        // TextParsingKt.parseDate returns for the text.
        String str = (String) obj;
        return TextParsingKt.parseDate(str);
    }

    public PartialDateParseFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
