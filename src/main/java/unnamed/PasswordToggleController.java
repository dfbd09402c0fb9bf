/*
 * Switches a TextView between two states according to flagA. While flagA is set, the view's
 * transformation method is wrapped and blockingFilter is added to its input filters; when flagA is
 * cleared, both are undone. setFlagB stores the new state and reapplies the transformation and the
 * filters. setFlagA only reapplies the transformation, and only when its argument is true. Both
 * helpers depend only on their argument and flagA, so repeated calls neither wrap twice nor add
 * the filter twice.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class PasswordToggleController extends CommonUtils2 {
    public TextView textView;
    public ToggleInputFilter blockingFilter;
    public boolean flagA;

    @Override
    public final TransformationMethod wrapTransformation(TransformationMethod method) {
        if (this.flagA) {
            if (method instanceof WrappingTransformationMethod) {
                return method;
            } else {
                // A PasswordTransformationMethod is left as it is; any other method gets wrapped
                // once.
                return method instanceof PasswordTransformationMethod ? method : new WrappingTransformationMethod(method);
            }
        } else {
            // When disabled, one level of wrapping is removed and the wrapped method comes back.
            return method instanceof WrappingTransformationMethod ? ((WrappingTransformationMethod) method).wrapped : method;
        }
    }

    // Removes every toggle filter when disabled; appends the own filter once when enabled.
    @Override
    public final InputFilter[] applyInputFilters(InputFilter[] filters) {
        if (!this.flagA) {
            // Records the index of every ToggleInputFilter, not just blockingFilter; the copy loop
            // below skips those indexes.
            SparseArray<InputFilter> matches = new SparseArray<>(1);
            for (int index = 0; index < filters.length; index++) {
                InputFilter filter = filters[index];
                if (filter instanceof ToggleInputFilter) {
                    matches.put(index, filter);
                }
            }

            if (matches.size() == 0) {
                return filters;
            } else {
                // For example, four filters with toggles at 1 and 3 give a two-slot array holding
                // filters 0 and 2, in their order.
                InputFilter[] result = new InputFilter[filters.length - matches.size()];
                int target = 0;

                for (int index = 0; index < filters.length; ++index) {
                    if (matches.indexOfKey(index) < 0) {
                        result[target] = filters[index];
                        ++target;
                    }
                }

                return result;
            }
        } else {
            ToggleInputFilter ownFilter = this.blockingFilter;
            for (InputFilter existing : filters) {
                // Uses an identity check, so a different ToggleInputFilter instance does not stop
                // the own filter being appended.
                if (existing == ownFilter) {
                    return filters;
                }
            }

            InputFilter[] result = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, result, 0, filters.length);
            result[filters.length] = ownFilter;
            return result;
        }
    }

    @Override
    public final boolean isEnabledState() {
        return this.flagA;
    }

    @Override
    public final void setFlagA(boolean update) {
        // With false the view is left as it is, and flagA never changes here.
        if (update) {
            TextView view = this.textView;
            view.setTransformationMethod(this.wrapTransformation(view.getTransformationMethod()));
        }
    }

    @Override
    public final void setFlagB(boolean enabled) {
        this.flagA = enabled;
        TextView view = this.textView;
        view.setTransformationMethod(this.wrapTransformation(view.getTransformationMethod()));
        // The filters are reapplied after the transformation, both from the view's current values.
        view.setFilters(this.applyInputFilters(view.getFilters()));
    }
}
