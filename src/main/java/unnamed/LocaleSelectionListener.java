package unnamed;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Objects;

public final class LocaleSelectionListener implements RadioGroup.OnCheckedChangeListener {
   public RadioGroup radioGroup;

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      String tag = (String)((RadioButton)this.radioGroup.findViewById(checkedId)).getTag();
      // The "system" tag maps to the empty list, which drops any app-specific locale.
      AppLocaleList locale = tag.equals("system") ? AppLocaleList.EMPTY : AppLocaleList.forLanguageTags(tag);
      DelegateState unusedState = LocaleManagerHelper.sharedState;
      Objects.requireNonNull(locale);
      int unusedApiLevel = ApiLevel.current;
      Object localeManager = LocaleManagerHelper.getLocaleManager();
      // Without a locale manager the choice is dropped with no error.
      if (localeManager != null) {
         LocaleManagerCalls.setApplicationLocales(localeManager, LocaleListCalls.forLanguageTags(locale.impl.locales.toLanguageTags()));
      }
   }
}
