/*
 * Applies the locale picked in a radio group as the application's locales: the checked button's
 * tag is turned into a locale list and passed as language tags to the platform locale manager.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Objects;

import android.os.Build;
import android.os.LocaleList;

public final class LocaleSelectionListener implements RadioGroup.OnCheckedChangeListener {
   public RadioGroup radioGroup;

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      String tag = (String)((RadioButton)this.radioGroup.findViewById(checkedId)).getTag();
      // The tag "system" maps to an empty list; any other tag is parsed as language tags.
      LocaleListCompat locale = tag.equals("system") ? LocaleListCompat.EMPTY : LocaleListCompat.forTags(tag);
      Object unusedState = LocaleManagerHelper.sharedState;
      Objects.requireNonNull(locale);
      int unusedApiLevel = Build.VERSION.SDK_INT;
      Object localeManager = LocaleManagerHelper.getLocaleManager(this.radioGroup.getContext());
      // With no locale manager for the context, the selection is dropped without an error.
      if (localeManager != null) {
         LocaleManagerCalls.setApplicationLocales(localeManager, LocaleList.forLanguageTags(locale.wrapper.localeList.toLanguageTags()));
      }
   }
}
