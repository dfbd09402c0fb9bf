/*
 * Holds a status row whose label shows one of three string resources, picked by the SectionKind
 * ordinal. binding must be set before setStatusText is called.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class StatusViewHolder extends AnimatedHolder {
   public HolderRef binding;

   public StatusViewHolder(View view) {
      super(view);
   }

   public final void setStatusText(SectionKind section) {
      section.getClass();
      TextView text = (TextView)this.binding.label;
      int ordinal = section.ordinal();
      int textResId;
      // Ordinals 0, 1 and 2 each pick their own resource; any other ordinal goes to failEmpty and
      // leaves the text unchanged.
      if(ordinal != 0) {
         if(ordinal != 1) {
            if(ordinal != 2) {
               CommonUtils.failEmpty();
               return;
            }
            textResId = 2131951867;
         } else {
            textResId = 2131951866;
         }
      } else {
         textResId = 2131951865;
      }

      text.setText(textResId);
   }
}
