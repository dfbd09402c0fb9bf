package unnamed;

public final class EntryId {
   public static final EntryIdCompanion Companion = new EntryIdCompanion();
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
