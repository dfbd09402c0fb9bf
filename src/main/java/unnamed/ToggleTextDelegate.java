package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

/**
 * Forwards to {@link PasswordToggleController} only while
 * {@link TextSanitizer#INSTANCE} is set; otherwise leaves the input unchanged.
 */
public final class ToggleTextDelegate extends CommonUtils2 {
    public PasswordToggleController delegate;

    public ToggleTextDelegate() {}

    /** Reads the delegate's field directly rather than calling through it. */
    @Override
    public final boolean isEnabledState() {
        // This reads obscured even while TextSanitizer.INSTANCE is null, matching the fallback
        // write in setFlagB.
        return delegate.obscured;
    }

    @Override
    public final void setFlagA(boolean value) {
        // With no sanitizer the call is dropped, unlike setFlagB, which still records the value.
        if (TextSanitizer.INSTANCE != null) {
            delegate.setFlagA(value);
        }
    }

    @Override
    public final void setFlagB(boolean value) {
        if (TextSanitizer.INSTANCE != null) {
            delegate.setFlagB(value);
        } else {
            // Without a sanitizer the flag is stored on the delegate directly, so isEnabledState
            // still reports it.
            delegate.obscured = value;
        }
    }

    @Override
    public final TransformationMethod wrapTransformation(TransformationMethod method) {
        return TextSanitizer.INSTANCE != null ? delegate.wrapTransformation(method) : method;
    }

    @Override
    public final InputFilter[] applyInputFilters(InputFilter[] filters) {
        return TextSanitizer.INSTANCE != null ? delegate.applyInputFilters(filters) : filters;
    }
}
