/*
 * Defines the binary brush operations product and sum, each stored in a shared registry under its
 * integer value when constructed; the static block creates SUM so it is registered too, and
 * toString prefixes the label with a qualified name.
 */
package unnamed;

public final class BrushBinaryOp {
   /**
    * Must stay above PRODUCT, since static fields are set in textual order and the constructor
    * writes into this registry.
    */
   public static final SourceRegistry registry = new SourceRegistry();
   public static final BrushBinaryOp PRODUCT = new BrushBinaryOp("PRODUCT", 0);

   public final boolean isSum;
   public final String label;

   static {
      // registers itself in the registry
      new BrushBinaryOp("SUM", 1);
   }

   public BrushBinaryOp(String label, int value) {
      // Any nonzero value counts as sum, so 0 gives product and 1 gives sum.
      this.isSum = value != 0;
      this.label = label;
      if (!registry.containsKey(value)) {
         registry.put(value, this);
      } else {
         ParseErrors.fail("Duplicate BinaryOp value: ", value);
         throw null;
      }
   }

   @Override
   public final String toString() {
      return "BrushBehavior.BinaryOp.".concat(this.label);
   }
}
