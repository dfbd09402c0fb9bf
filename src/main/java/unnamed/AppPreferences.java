/*
 * Wraps one SharedPreferences file and turns its raw strings, string sets and ints into typed app
 * values. Enum settings are stored by constant name and fall back to a default when missing or
 * unrecognized. Chord choices and hidden layers are string sets parsed entry by entry, where bad
 * entries are dropped or become null. Pedal bindings round-trip through getAllSettings and
 * saveSettings, which read and rewrite the whole file, so they belong in the file opened with kind
 * 3.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppPreferences {
   /**
    * Assigned by the Context constructor; the no-argument constructor leaves it null, and every
    * method then fails until it is set.
    */
   public SharedPreferences preferences;

   public AppPreferences(Context context, byte kind) {
      // Kind 3 opens the "pedal_keys" file; every other kind, including 2, opens "settings". Mode
      // 0 is Context.MODE_PRIVATE.
      switch (kind) {
         case 2:
            context.getClass();
            this.preferences = context.getSharedPreferences("settings", 0);
            return;
         case 3:
            this.preferences = context.getSharedPreferences("pedal_keys", 0);
            return;
         default:
            this.preferences = context.getSharedPreferences("settings", 0);
            return;
      }
   }

   /**
    * The library folder the user picked in the settings ("folder"), or null while none is set.
    */
   public final android.net.Uri getFolderUri() {
      String stored = preferences.getString("folder", null);
      return stored != null ? android.net.Uri.parse(stored) : null;
   }

   public final void applyDefaultNightMode() {
      // Maps the stored appearance to a night mode value
      int ordinal = this.getAppearanceMode().ordinal();
      int mode;
      // Ordinal 0 maps to -1, 1 to 1 and 2 to 2, which are AppCompat's follow-system, no and yes
      // constants; any other ordinal goes to the no-branch helper and nothing is applied.
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               ThrowHelper.noWhenBranchMatched();
               return;
            }

            mode = 2;
         } else {
            mode = 1;
         }
      } else {
         mode = -1;
      }

      // AppCompat applies the mode to the activities now and to each one created later.
      androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(mode);
      SerialTaskRunner taskRunner = NightModeDelegate.serialTaskRunner;
      if (mode == -1 || mode == 0 || mode == 1 || mode == 2) {
         // Delegates are re-applied only when the mode changes, so calling again with the same
         // appearance does nothing more.
         if (NightModeDelegate.defaultNightMode != mode) {
            NightModeDelegate.defaultNightMode = mode;
            // The set is walked while holding delegatesLock, and delegates whose weak reference
            // has been cleared are skipped.
            synchronized (NightModeDelegate.delegatesLock) {
               ArrayHashSet delegates = NightModeDelegate.activeDelegates;
               delegates.getClass();
               ArraySetIterator iterator = new ArraySetIterator(delegates);

               while (iterator.hasNext()) {
                  NightModeDelegate delegate = (NightModeDelegate) ((WeakReference) iterator.next()).get();
                  if (delegate != null) {
                     ((NightModeDelegateImpl) delegate).applyNightMode(true);
                  }
               }
            }
         }
      } else {
         Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
      }
   }

   /**
    * Reads the set stored under "chord_diagrams_choices_" plus the instrument's constant name; a
    * missing set yields an empty map. For example "4|m7||2" gives root 4, name "m7", no bass and
    * count 2, while "4|m7|12|2" is dropped because 12 is outside the bass range.
    */
   public final ChordDiagramChoices loadChordDiagramChoices(ChordInstrument instrument) {
      instrument.getClass();
      Iterable stored = this.preferences.getStringSet("chord_diagrams_choices_" + instrument.name(), null);
      Iterable entries = stored == null ? EmptyLists.INSTANCE : stored;

      ArrayList pairs = new ArrayList<>();
      for (String entry : (Iterable<String>) entries) {
         // Each entry has four '|'-separated parts; entries that don't parse are skipped
         List parts = TextUtilsKt.split(entry, new char[]{'|'}, 6);
         ExportResult choice = null;
         // The split keeps at most six pieces, so any number of separators other than three fails
         // this check.
         if (parts.size() == 4) {
            Integer root = NumberParser2.parseIntOrNull((String) parts.get(0));
            // The root must parse and lie in 0 to 11; otherwise the entry is dropped.
            if (root != null && (root.intValue() < 0 || root.intValue() >= 12)) {
               root = null;
            }

            if (root != null) {
               int rootValue = root;
               boolean valid = true;
               Integer bass;
               // An empty third part means no bass note. A non-empty one must parse into 0 to 11,
               // or the whole entry is rejected.
               if (((CharSequence) parts.get(2)).length() == 0) {
                  bass = null;
               } else {
                  bass = NumberParser2.parseIntOrNull((String) parts.get(2));
                  if (bass != null && (bass.intValue() < 0 || bass.intValue() >= 12)) {
                     bass = null;
                  }

                  valid = bass != null;
               }

               if (valid) {
                  Number count = NumberParser2.parseIntOrNull((String) parts.get(3));
                  // The count must be positive; a zero, negative or unparsable count drops the
                  // entry.
                  if (count != null && count.intValue() <= 0) {
                     count = null;
                  }

                  if (count != null) {
                     ChordKey spec = new ChordKey(rootValue, bass, (String) parts.get(1));
                     choice = new ExportResult(spec, count);
                  }
               }
            }
         }

         if (choice != null) {
            pairs.add(choice);
         }
      }

      Map map = CapacitiesKt.toMap(pairs);
      ChordDiagramChoices choices = new ChordDiagramChoices();
      choices.choices = map;
      return choices;
   }

   /**
    * Returns the ThemeMode whose constant name equals the stored "appearance" string; a missing or
    * unrecognized value yields System.
    */
   public final ThemeMode getAppearanceMode() {
      SharedPreferences preferences = this.preferences;
      Object match = null;
      String stored = preferences.getString("appearance", null);
      EnumEntryList entries = ThemeMode.entries;
      entries.getClass();
      EnumEntryIterator iterator = new EnumEntryIterator(entries);

      while (iterator.hasNext()) {
         Object candidate = iterator.next();
         if (Equality.areEqual(((ThemeMode) candidate).name(), stored)) {
            match = candidate;
            break;
         }
      }

      ThemeMode mode = (ThemeMode) match;
      if (mode == null) {
         return ThemeMode.System;
      }

      return mode;
   }

   /**
    * Returns the "annotations_hidden_layers" ids in the stored set's iteration order. Each
    * non-empty id passes LayerId.requireValid before it is wrapped, and the result can hold a
    * single null element for the empty id.
    */
   public final LinkedHashSet getHiddenLayers() {
      Iterable stored = this.preferences.getStringSet("annotations_hidden_layers", null);
      Iterable ids = stored == null ? EmptyLists.INSTANCE : stored;

      LinkedHashSet layers = new LinkedHashSet<>();
      for (String id : (Iterable<String>) ids) {
         // An empty string stands for a missing layer id
         if (Equality.areEqual(id, "")) {
            id = null;
         } else {
            id.getClass();
            LayerId.requireValid(id);
         }

         layers.add(id != null ? LayerId.wrap(id) : null);
      }

      return layers;
   }

   /**
    * Same name lookup as getAppearanceMode, applied to "chord_diagrams_instrument" and defaulting
    * to Guitar.
    */
   public final ChordInstrument getChordInstrument() {
      SharedPreferences preferences = this.preferences;
      Object match = null;
      String stored = preferences.getString("chord_diagrams_instrument", null);
      EnumEntryList entries = ChordInstrument.entries;
      entries.getClass();
      EnumEntryIterator iterator = new EnumEntryIterator(entries);

      while (iterator.hasNext()) {
         Object candidate = iterator.next();
         if (Equality.areEqual(((ChordInstrument) candidate).name(), stored)) {
            match = candidate;
            break;
         }
      }

      ChordInstrument instrument = (ChordInstrument) match;
      if (instrument == null) {
         return ChordInstrument.Guitar;
      }

      return instrument;
   }

   /**
    * Builds pedal bindings in two passes. The first keeps only entries whose value is an Integer;
    * the second keeps only those whose key equals a PedalAction constant name. A string value, or
    * a key that names no action, is silently dropped.
    */
   public final PedalKeyMap getAllSettings() {
      Map<String, ?> all = this.preferences.getAll();
      all.getClass();
      ArrayList pairs = new ArrayList<>();
      Iterator iterator = all.entrySet().iterator();

      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry) iterator.next();
         String key = (String) entry.getKey();
         Object value = entry.getValue();
         ExportResult pair = null;
         Number number;
         if (value instanceof Integer) {
            number = (Integer) value;
         } else {
            number = null;
         }

         if (number != null) {
            Integer keyCode = number.intValue();
            pair = new ExportResult(key, keyCode);
         }

         if (pair != null) {
            pairs.add(pair);
         }
      }

      Map byKey = CapacitiesKt.toMap(pairs);
      Set defaults = PedalKeySets.defaults;
      ArrayList actionPairs = new ArrayList<>();

      for (Map.Entry entry : (Set<Map.Entry>) byKey.entrySet()) {
         String key = (String) entry.getKey();
         int keyCode = ((Number) entry.getValue()).intValue();
         EnumEntryList entries = PedalAction.entries;
         entries.getClass();
         EnumEntryIterator actions = new EnumEntryIterator(entries);

         Object match;
         // A linear search over the action constants; match ends as null when no name equals the
         // key.
         do {
            if (!actions.hasNext()) {
               match = null;
               break;
            }

            match = actions.next();
         } while (!Equality.areEqual(((PedalAction) match).name(), key));

         PedalAction action = (PedalAction) match;
         ExportResult pair;
         if (action != null) {
            Integer boxedKeyCode = keyCode;
            pair = new ExportResult(action, boxedKeyCode);
         } else {
            pair = null;
         }

         if (pair != null) {
            actionPairs.add(pair);
         }
      }

      Map bindings = CapacitiesKt.toMap(actionPairs);
      PedalKeyMap keyMap = new PedalKeyMap();
      keyMap.bindings = bindings;
      return keyMap;
   }

   /**
    * Clears the whole file before writing, so any action missing from keyMap, and any other key in
    * the same file, is removed.
    */
   public final void saveSettings(PedalKeyMap keyMap) {
      SharedPreferences preferences = this.preferences;
      preferences.getClass();
      SharedPreferences.Editor editor = preferences.edit();
      editor.getClass();
      editor.clear();
      Map bindings = keyMap.bindings;
      // Re-keys the bindings by action name, the form that getAllSettings parses back.
      LinkedHashMap byName = new LinkedHashMap<>(CapacitiesKt.mapCapacity(bindings.size()));

      for (Map.Entry entry : (Set<Map.Entry>) bindings.entrySet()) {
         byName.put(((PedalAction) entry.getKey()).name(), entry.getValue());
      }

      for (Map.Entry entry : (Set<Map.Entry>) byName.entrySet()) {
         editor.putInt((String) entry.getKey(), ((Number) entry.getValue()).intValue());
      }

      // apply updates the in-memory values at once and writes to disk in the background, without
      // reporting a failure.
      editor.apply();
   }

   public AppPreferences() {
   }
}
