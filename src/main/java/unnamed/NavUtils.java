/*
 * Unrelated static helpers: span appending for rendered text, a blank-line test on parsed song
 * lines, colour parsing for strokes, a job-result unwrap, and the default serializers module.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.Iterator;

/** Helpers of the song sheet renderer (ThrowableUtil.buildTabSpannable) and the annotation reader. */
public final class NavUtils {

    private NavUtils() {
    }

    /** The empty serializers module: the one a JSON format has when none is given. */
    public static final Wrapper DEFAULT_WRAPPER = new Wrapper((byte) 0);

    /** Appends text and sets each span over just the appended text (exclusive at both ends). */
    public static SpannableStringBuilder appendWithSpans(SpannableStringBuilder builder, CharSequence text, Object... spans) {
        // start is taken before the append, so each span covers exactly the new text; exclusive
        // ends keep text later inserted at either edge out of the span.
        int start = builder.length();
        builder.append(text);
        for (Object span : spans) {
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** Whether a parsed song sheet line is an empty lyrics line: no chords and only blank text. */
    public static boolean isBlankLine(NoteElement line) {
        // Only a ChordLine can be blank; one with no segments counts as blank, since the loop
        // finds nothing to reject.
        if (!(line instanceof ChordLine)) {
            return false;
        }
        Iterator it = ((ChordLine) line).segments.iterator();
        while (it.hasNext()) {
            LyricSegment segment = (LyricSegment) it.next();
            // A single chord, even over empty text, or a single non-whitespace character makes the
            // line non-blank.
            if (segment.chord != null || !segment.text.trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The colour of an ink stroke as the annotations file writes it: "#RRGGBB", "#AARRGGBB" or a
     * colour name such as "red" or "blue"; IllegalArgumentException for anything else.
     */
    public static int parseColor(String text) {
        // Trimming first lets surrounding whitespace pass: " #FF0000 " parses like "#FF0000".
        return Color.parseColor(text.trim());
    }

    /**
     * A job's final state as the project's result: a failed completion (kotlinx's
     * CompletedExceptionally) as a Failure, any other value as it is.
     */
    public static Object unwrapResult(Object state) {
        if (state instanceof kotlinx.coroutines.CompletedExceptionally) {
            return new Failure(((kotlinx.coroutines.CompletedExceptionally) state).cause, false);
        }
        // Any state that is not a failed completion, null included, is returned unchanged.
        return state;
    }
}
