/*
 * Stateless static helpers; only applyIndex has side effects, and only on the view passed in.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Small helpers that several classes share: a hashCode step, string building, the index and name
 * of a 1-based type number (a constraint anchor's or attribute's type), and applying a final view
 * state (ViewRef.index) to a view.
 */
public final class HashUtil {
    private HashUtil() {
    }

    /**
     * state 0 removes the view from its parent; 1 makes it visible, 2 gone, 3 invisible (the
     * order of a fragment operation's final states).
     */
    public static void applyIndex(View view, int state) {
        // Any other state number throws rather than leaving the view unchanged.
        switch (state) {
            case 0: {
                // A view with no parent, or whose parent is not a ViewGroup, is left where it is.
                ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
                if (parent != null) {
                    parent.removeView(view);
                }
                return;
            }
            case 1:
                view.setVisibility(View.VISIBLE);
                return;
            case 2:
                view.setVisibility(View.GONE);
                return;
            case 3:
                view.setVisibility(View.INVISIBLE);
                return;
            default:
                throw new IllegalArgumentException("Unknown view state " + state);
        }
    }
    /** One step of a value class's hashCode: (total + value.hashCode()) * multiplier. */
    public static int mixHash(int total, int multiplier, Object value) {
        // Overflow wraps around; a null value throws NullPointerException.
        return (total + value.hashCode()) * multiplier;
    }

    /** builder, then text, then suffix, as a string. */
    public static String wrap(StringBuilder builder, String text, String suffix) {
        // Appends to the caller's builder and changes it before copying the content to a string.
        return builder.append(text).append(suffix).toString();
    }

    /** message followed by value. */
    public static String join(String message, int value) {
        // The int is appended in decimal: join("size ", 3) is "size 3".
        return message + value;
    }

    /** The 0-based index of a 1-based type number, to switch on. */
    public static int toIndex(int type) {
        // The types 1 to 9 become 0 to 8.
        return type - 1;
    }

    /** The name of a constraint anchor type (LayoutAnchor.type, 1 NONE to 9 CENTER_Y). */
    public static String typeName(int type) {
        switch (type) {
            case 1: return "NONE";
            case 2: return "LEFT";
            case 3: return "TOP";
            case 4: return "RIGHT";
            case 5: return "BOTTOM";
            case 6: return "BASELINE";
            case 7: return "CENTER";
            case 8: return "CENTER_X";
            case 9: return "CENTER_Y";
            // Numbers outside 1 to 9 give the four-letter text "null", not a null reference.
            default: return "null";
        }
    }
}
