package unnamed;

public final class EntryId {
   public static final EntryIdGenerator Companion = new EntryIdGenerator();
   /** The companion under the name callers pass as the id generator. */
   public static final EntryIdGenerator GENERATOR = Companion;
   /**
    * Equality and hashCode depend only on this string.
    */
   public final String value;

   private EntryId(String value) {
      this.value = value;
   }

   /**
    * Fails through Requirements when the value is blank; the constructor does not call this.
    */
   public static void requireNotBlank(String value) {
      if (StringChecks.isBlank(value)) {
         Requirements.fail("EntryId must not be blank");
      }
   }

   /** requireNotBlank under the names callers use before wrapping a restored or parsed id. */
   public static void check(String value) {
      requireNotBlank(value);
   }

   public static void validate(String value) {
      requireNotBlank(value);
   }

   /** Wraps the value without a check (see of). */
   public static EntryId box(String value) {
      return of(value);
   }

   /** The text toString gives for the value: "EntryId(value=...)". */
   public static String format(String value) {
      return describe(value);
   }

   public static String describe(String value) {
      return TextConcat.join("EntryId(value=", value, ")");
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof EntryId && Equality.areEqual(this.value, ((EntryId) other).value);
   }

   @Override
   public int hashCode() {
      return this.value.hashCode();
   }

   /**
    * Performs no blank check.
    */
   public static final EntryId of(String value) {
      return new EntryId(value);
   }

   @Override
   public String toString() {
      return describe(this.value);
   }
}
