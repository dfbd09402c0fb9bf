/*
 * When run, passes a TextView's whole text through the shared TextSanitizer and writes the
 * processed text back, carrying the selection over. Nothing happens if either weak reference has
 * been cleared, if the filter is not in the view's filter array, if the view is detached, or if
 * the sanitizer returns the same instance.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

// Reprocesses the view's text once it is ready, as long as the filter is still installed on the view.
public final class FilterReapplier extends DeferredAction {
   /**
    * Weak references let the view and the filter be collected while this action is still waiting
    * to run. Both fields must be set before run.
    */
   public WeakReference viewRef;
   public WeakReference filterRef;

   @Override
   public final void run() {
      TextView mView = (TextView) this.viewRef.get();
      InputFilter mFilter = (InputFilter) this.filterRef.get();
      if (mFilter != null && mView != null) {
         InputFilter[] mFilters = mView.getFilters();
         if (mFilters != null) {
            int mIndex = 0;

            for (int count = mFilters.length; mIndex < count; ++mIndex) {
               // The test compares identity, so a different filter instance that is equal to this
               // one does not count.
               if (mFilters[mIndex] == mFilter) {
                  if (mView.isAttachedToWindow()) {
                     CharSequence mOrg = mView.getText();
                     int length = 0;
                     TextSanitizer sanitizer = TextSanitizer.getInstance();
                     if (mOrg != null) {
                        sanitizer.getClass();
                        length = mOrg.length();
                     }

                     // With null text, length stays 0 and the null text itself is passed to
                     // process.
                     CharSequence result = sanitizer.process(mOrg, 0, length);
                     if (mOrg == result) {
                        return;
                     }
                     // These calls return -1 when the text has no selection, and the checks below
                     // treat -1 as absent. For example, start 3 and end -1 places a cursor at 3.
                     int selStart = Selection.getSelectionStart(result);
                     int selEnd = Selection.getSelectionEnd(result);
                     mView.setText(result);
                     if (result instanceof Spannable spannable) {
                        if (selStart >= 0 && selEnd >= 0) {
                           Selection.setSelection(spannable, selStart, selEnd);
                        } else if (selStart >= 0) {
                           Selection.setSelection(spannable, selStart);
                        } else if (selEnd >= 0) {
                           Selection.setSelection(spannable, selEnd);
                        }
                     }
                  }
                  // The loop stops at the first match, so later copies of the same filter are not
                  // visited.
                  break;
               }
            }
         }
      }
   }
}
