/*
 * Brackets each edit of a search field: the owner's search runs beforeEdit before the text changes
 * and afterEdit once it has.
 */
package unnamed;

import android.text.Editable;

public final class SearchTextWatcher extends TextWatcherAdapter {
   public SearchBar owner;

   @Override
   public final void afterTextChanged(Editable editable) {
      this.owner.getSearch().afterEdit();
   }

   @Override
   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      this.owner.getSearch().beforeEdit();
   }
}
