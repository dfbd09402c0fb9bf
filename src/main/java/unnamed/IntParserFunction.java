/*
 * One shared INSTANCE serves all callers. The reference records arity 1, the owner class, and the
 * name and JVM signature of the method it stands for.
 */
package unnamed;

/**
 * Function object wrapping NumberParser2.parseIntOrNull (whole numbers, null when the text is not
 * one) so it can be passed as a Mapper.
 */
public final class IntParserFunction extends FunctionReference implements Mapper {
    public static final IntParserFunction INSTANCE = new IntParserFunction(1, NumberParser2.class, "parseIntOrNull",
            "parseIntOrNull(Ljava/lang/String;)Ljava/lang/Integer;", 1);

    public IntParserFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // getClass() serves as a null check: a null argument throws NullPointerException before
        // parsing.
        str.getClass();
        return NumberParser2.parseIntOrNull(str);
    }
}
