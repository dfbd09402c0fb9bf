/*
 * Singleton function returning Boolean true when its String argument has at least one character;
 * null throws NullPointerException at getClass, and a non-String throws ClassCastException.
 */
package unnamed;

public final class IsNotEmptyReference extends k70 implements v60 {
    public static final IsNotEmptyReference INSTANCE = new IsNotEmptyReference(1, oe1.class, "isNotEmpty", "isNotEmpty(Ljava/lang/CharSequence;)Z", 1);

    @Override
    public final Object h(Object obj) {
        CharSequence charSequence = (String) obj;
        charSequence.getClass();
        return Boolean.valueOf(charSequence.length() > 0);
    }

    public IsNotEmptyReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
