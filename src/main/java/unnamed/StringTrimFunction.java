/*
 * Single shared function object that trims a string with TextUtilsKt.trim and returns the result
 * as a String.
 */
package unnamed;

public final class StringTrimFunction extends FunctionReference implements Mapper {
   public static final StringTrimFunction INSTANCE;

   static {
      INSTANCE = new StringTrimFunction(1, TextUtilsKt.class, "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1);
   }

   public StringTrimFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object value) {
      String text = (String)value;
      // A null input throws NullPointerException here.
      text.getClass();
      return TextUtilsKt.trim(text).toString();
   }
}
