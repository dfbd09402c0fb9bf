/*
 * Navigation node that adds a label read from its XML attributes, and includes that label in
 * equality and hashing on top of the base node's.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class NamedAttributeItem extends NavNode {
   public String label;

   public NamedAttributeItem(NodeNavigator navigator) {
      super(navigator);
   }

   @Override
   public final boolean equals(Object other) {
      // The base node must also be equal, so two items with the same label but different base
      // state still differ.
      if(other != null && other instanceof NamedAttributeItem && super.equals(other)) {
         String label = this.label;
         String otherLabel = ((NamedAttributeItem)other).label;
         return Equality.areEqual(label, otherLabel);
      } else {
         return false;
      }
   }

   @Override
   public final void onInflate(Context context, AttributeSet attrs) {
      context.getClass();
      super.onInflate(context, attrs);
      TypedArray array = context.getResources().obtainAttributes(attrs, StyleableAttrs.namedItem);
      array.getClass();
      String value = array.getString(0);
      // When the attribute is absent, getString returns null and any label already set is kept.
      if(value != null) {
         this.label = value;
      }

      // The TypedArray is recycled after the single read and must not be touched afterwards.
      array.recycle();
   }

   @Override
   public final int hashCode() {
      int base = super.hashCode();
      String label = this.label;
      // The result is base × 31 + label hash, with a null label counting as 0.
      return (base * 31 + (label != null?label.hashCode():0));
   }
}
