/*
 * Singleton function reference that exposes TextParsingKt.parsePositive as a one-argument Mapper.
 * invoke casts its argument to String, throws on null and returns whatever parsePositive gives
 * back.
 */
package unnamed;

public final class ParsePositiveFunction extends FunctionReference implements Mapper {
    public static final ParsePositiveFunction INSTANCE = new ParsePositiveFunction(1, TextParsingKt.class, "parsePositive",
            "parsePositive(Ljava/lang/String;)Ljava/lang/Integer;", 1);

    public ParsePositiveFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        str.getClass();
        return TextParsingKt.parsePositive(str);
    }
}
