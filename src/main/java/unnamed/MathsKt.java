/*
 * Static helpers for progression ends, text and path normalization, escape checks and view-model
 * scopes, plus a kind tag for instances; the helpers share no state.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.text.Normalizer;

import kotlinx.coroutines.CoroutineScope;

/**
 * Small helpers: progression arithmetic, text normalization and the view models' scope. An
 * instance is a kind of serial descriptor or layout strategy (the subclasses' constants), with
 * kind as its tag.
 */
public class MathsKt {

    /** The tag of an instance; subclasses' constants may share one and differ only by identity. */
    public final byte kind;

    private MathsKt() {
        this.kind = 0;
    }

    public MathsKt(byte kind) {
        this.kind = kind;
    }

    /**
     * Java's % keeps the dividend's sign, so mod(-7, 3) is -1 + 3 = 2; for a positive b the result
     * always lies in 0..b-1.
     */
    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    /**
     * The last element a progression from start towards end in steps of step actually reaches:
     * from 1 to 10 in steps of 4 that is 9, from 10 down to 1 in steps of -4 it is 2. An empty
     * progression gives end back.
     */
    public static int progressionLastElement(int start, int end, int step) {
        if (step > 0) {
            // The difference of two residues can be negative, hence the outer mod: start 3, end
            // 10, step 4 gives mod(2 - 3, 4) = 3 and a last element of 7. start == end returns
            // end, which is also the single element.
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        if (step < 0) {
            // Mirrors the positive case with the step size -step; start at or below end returns
            // end.
            return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    /** Text in Unicode composed form (NFC), so equal names compare equal however they were typed. */
    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFC);
    }

    /**
     * A slash-separated path with empty and "." segments dropped and backslashes read as
     * slashes; a leading slash is kept, so absolute paths stay recognizable.
     */
    public static String normalizePath(String path) {
        // Backslashes become slashes before the split: a\.\b//c/ becomes "a/b/c", and "/x/./y"
        // stays absolute as "/x/y". ".." segments are kept as written.
        String unified = path.trim().replace('\\', '/');
        StringBuilder out = new StringBuilder();
        if (unified.startsWith("/")) out.append('/');
        boolean first = true;
        for (String segment : unified.split("/")) {
            if (segment.isEmpty() || segment.equals(".")) continue;
            if (!first) out.append('/');
            out.append(segment);
            first = false;
        }
        return out.toString();
    }

    /** Whether the char at index may follow a backslash as an escape: any ASCII punctuation. */
    public static boolean isEscapedChar(int index, CharSequence text) {
        if (index < 0 || index >= text.length()) return false;
        char c = text.charAt(index);
        // The four ranges are the ASCII punctuation blocks around the digits and letters; letters,
        // digits, space and non-ASCII chars give false, as does an index outside text.
        return (c >= '!' && c <= '/') || (c >= ':' && c <= '@') || (c >= '[' && c <= '`') || (c >= '{' && c <= '~');
    }

    /** The view model's coroutine scope, cancelled when the view model is cleared. */
    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /**
     * viewModelScope, scopeOf and scope are aliases of getViewModelScope.
     */
    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return getViewModelScope(viewModel);
    }

    public static CoroutineScope scopeOf(ViewModel viewModel) {
        return getViewModelScope(viewModel);
    }

    public static CoroutineScope scope(ViewModel viewModel) {
        return getViewModelScope(viewModel);
    }

    /** Adds the line entry to parent, a column of the licence sheet sheet (LicenseSheet.addRow). */
    public static void bindLabel(LicenseSheet sheet, String entry, android.widget.LinearLayout parent) {
        sheet.addRow(parent, entry);
    }
}
