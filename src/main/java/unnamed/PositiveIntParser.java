/*
 * Function object that passes a string to TextParsingKt.parsePositive and returns its Integer
 * result. The shared INSTANCE carries the arity, owner, name and signature handed to its
 * superclass.
 */
package unnamed;

public final class PositiveIntParser extends k70 implements LocationRef {
    public static final PositiveIntParser INSTANCE;

    public PositiveIntParser(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    static {
        INSTANCE = new PositiveIntParser(1, TextParsingKt.class,
                "parsePositive", "parsePositive(Ljava/lang/String;)Ljava/lang/Integer;", 1);
    }

    @Override
    public final Object invoke(Object object) {
        String string = (String) object;
        // A null string fails here with a NullPointerException before parsing.
        string.getClass();

        return TextParsingKt.parsePositive(string);
    }
}
