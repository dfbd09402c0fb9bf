/*
 * Captures the next key press in a dialog and binds it to pedalKey. Reserved keys pass through
 * untouched. On the first down event, every existing binding to that key code is dropped, and
 * pedalKey is mapped to the code. The result is saved, a "pedal_key_set" fragment result is
 * posted, and the dialog is dismissed. host and pedalKey must be set beforehand.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import java.lang.invoke.VarHandle;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PedalKeyListener implements DialogInterface.OnKeyListener {
   public PedalKeyDialog host;
   public PedalAction pedalKey;

   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      PedalKeyDialog host = this.host;
      PedalAction pedalKey = this.pedalKey;
      // Returning false leaves reserved keys to the dialog's normal key handling.
      if(PedalKeys.RESERVED_KEYS.contains(keyCode)) {
         return false;
      }

      // Action 0 is KeyEvent.ACTION_DOWN, and requiring repeat count 0 makes a held key save only
      // once.
      if(event.getAction() == 0 && event.getRepeatCount() == 0) {
         AppPreferences preferences = new AppPreferences(host.getHostContext(), (byte)3);
         Map current = preferences.getAllSettings().bindings;
         LinkedHashMap remaining = new LinkedHashMap<>();
         // Removes every action bound to this code so one key triggers at most one action. For
         // example, {A→24, B→25} with 24 pressed for C becomes {B→25, C→24}.
         for(Map.Entry entry : (Set<Map.Entry>)current.entrySet()) {
            if(((Number)entry.getValue()).intValue() != keyCode) {
               remaining.put(entry.getKey(), entry.getValue());
            }
         }

         Integer code = keyCode;
         Map bindings;
         if(remaining.isEmpty()) {
            bindings = Collections.singletonMap(pedalKey, code);
            bindings.getClass();
         } else {
            AbstractMap copy = new LinkedHashMap<>(remaining);
            // put replaces any earlier code bound to pedalKey.
            copy.put(pedalKey, code);
            bindings = copy;
         }

         PedalKeyMap keyMap = new PedalKeyMap();
         keyMap.bindings = bindings;
         VarHandle.storeStoreFence();
         preferences.saveSettings(keyMap);
         Bundle bundle = Bundle.EMPTY;
         bundle.getClass();
         androidx.fragment.app.FragmentKt.setFragmentResult(host, "pedal_key_set", bundle);
         host.dismissDialog(false, false);
      }

      // Consumes every non-reserved event, including key-ups and repeats that saved nothing.
      return true;
   }
}
