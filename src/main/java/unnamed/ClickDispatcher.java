/*
 * Click handler for a date picker dialog's two buttons. Mode 0 hands the current selection to
 * every positive listener, and any other mode forwards the clicked view to every negative
 * listener. Both paths then dismiss the dialog. The dialog field must be set before any click
 * arrives.
 */
package unnamed;

import android.view.View;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class ClickDispatcher implements View.OnClickListener {
   public final byte mode;
   public DatePickerDialog dialog;

   public ClickDispatcher(byte mode) {
      this.mode = mode;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0:
         DatePickerDialog picker = this.dialog;
         for (PositiveButtonListener listener : (LinkedHashSet<PositiveButtonListener>) picker.positiveListeners) {
            // The selection is read inside the loop, so each listener gets the value current at
            // its own call.
            Long selection = picker.getDateSelector().selection;
            listener.callback.invoke(selection);
         }

         // Dismissal comes only after every listener has run.
         picker.dismissInternal(false, false);
         return;
      default:
         DatePickerDialog owner = this.dialog;
         Iterator listeners = owner.negativeListeners.iterator();

         while(listeners.hasNext()) {
            ((View.OnClickListener)listeners.next()).onClick(view);
         }

         owner.dismissInternal(false, false);
      }
   }
}
