/*
 * Wraps TextParsingKt.parseTimeSignature as a one-argument Mapper function reference. invoke casts
 * its argument to String, throws NullPointerException on null and returns the parsed result;
 * PARSER is the shared instance.
 */
package unnamed;

public final class TimeSignatureParser extends FunctionReference implements Mapper {

    public static final TimeSignatureParser PARSER = new TimeSignatureParser(1, TextParsingKt.class, "parseTimeSignature",
        "parseTimeSignature(Ljava/lang/String;)Lde/midenor/notenkladde/metadata/TimeSignature;", 1);

    @Override
    public final Object invoke(Object p1) {
        String p0 = (String) p1;
        p0.getClass();
        return TextParsingKt.parseTimeSignature(p0);
    }

    public TimeSignatureParser(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
