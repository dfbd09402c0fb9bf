/*
 * render splits the text into lines, tests each against the block patterns in a fixed order and
 * appends it once. appendInline handles the marks inside a line and recurses into bold and italic,
 * so they can nest. Line breaks are kept but all become \n.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lays out the text of a plain (Markdown) song sheet as styled text: headings (# to ######),
 * bullet items (-, * or + at the start of a line), numbered items, quotes (>), and within a line
 * **bold**, *italic* or _italic_ and `code`. Everything else stays as written, line by line.
 */
public final class EmojiFontBuilder {
    /**
     * Closing hashes and trailing spaces are dropped: "## Title ##" gives level 2 with the text
     * Title. Seven hashes, or no space after them, do not match, so "#Title" stays plain.
     */
    private static final Pattern HEADING = Pattern.compile("^(#{1,6})\\s+(.*?)\\s*#*\\s*$");
    private static final Pattern BULLET = Pattern.compile("^\\s*[-*+]\\s+(.*)$");
    private static final Pattern NUMBERED = Pattern.compile("^\\s*(\\d{1,9})[.)]\\s+(.*)$");
    private static final Pattern QUOTE = Pattern.compile("^\\s*>\\s?(.*)$");
    /**
     * Three or more of the same character, with spaces allowed between, e.g. "- - -". It is tested
     * before BULLET, so "* * *" becomes a rule, not a list item.
     */
    private static final Pattern RULE = Pattern.compile("^\\s*([-*_])(\\s*\\1){2,}\\s*$");
    /** Heading sizes for levels 1 to 6, relative to the text size. */
    private static final float[] HEADING_SIZES = {1.5f, 1.3f, 1.17f, 1.0f, 0.9f, 0.85f};

    /**
     * Pixels converted from dp; e.g. density 2.75 gives 44, so bullets and numbered items get a
     * 22-pixel margin.
     */
    private final int indent;

    public EmojiFontBuilder(Context context) {
        // The indent of list items and quotes: 16dp.
        this.indent = Math.round(16 * context.getResources().getDisplayMetrics().density);
    }

    public SpannableStringBuilder render(String text) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        // Limit -1 keeps trailing empty strings, so "a\n" yields two lines and the newline
        // survives; \r\n comes first in the pattern, so it counts as one break.
        String[] lines = text.split("\r\n|\n|\r", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                out.append('\n');
            }
            String line = lines[i];
            // Taken before this line's text is appended, so every span set below starts at this
            // line and never reaches back into earlier ones.
            int start = out.length();
            Matcher m;
            if ((m = HEADING.matcher(line)).matches()) {
                appendInline(out, m.group(2));
                int level = m.group(1).length();
                // The pattern allows only levels 1 to 6, so the index stays inside HEADING_SIZES.
                out.setSpan(new RelativeSizeSpan(HEADING_SIZES[level - 1]), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                out.setSpan(new StyleSpan(Typeface.BOLD), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (RULE.matcher(line).matches()) {
                // A rule shows as a line of box-drawing characters.
                out.append("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
            } else if ((m = BULLET.matcher(line)).matches()) {
                appendInline(out, m.group(1));
                setParagraph(out, new BulletSpan(indent / 2), start);
            } else if ((m = NUMBERED.matcher(line)).matches()) {
                // The number is written again with a dot, so "3) x" shows as "3. x".
                out.append(m.group(1)).append(". ");
                appendInline(out, m.group(2));
                setParagraph(out, new LeadingMarginSpan.Standard(indent / 2), start);
            } else if ((m = QUOTE.matcher(line)).matches()) {
                appendInline(out, m.group(1));
                setParagraph(out, new QuoteSpan(), start);
            } else {
                appendInline(out, line);
            }
        }
        return out;
    }

    /** A paragraph span over the line from start; an empty line gets none (it could not hold it). */
    private static void setParagraph(SpannableStringBuilder out, Object span, int start) {
        // A bullet with no text, such as "- ", appends nothing, so no span is set for it.
        if (out.length() > start) {
            out.setSpan(span, start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Appends one line's text, turning **bold**, *italic*, _italic_ and `code` into styles. A
     * marker without its closing partner stays as written; a backslash keeps the next character
     * as written.
     */
    private static void appendInline(SpannableStringBuilder out, String text) {
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            // A lone backslash at the end falls through and is kept. For example, "a\*b*" shows as
            // "a*b*" with no italic: the escaped star is appended as is, and the last star finds
            // no partner.
            if (c == '\\' && i + 1 < text.length()) {
                out.append(text.charAt(i + 1));
                i += 2;
                continue;
            }
            if (c == '`') {
                int close = text.indexOf('`', i + 1);
                // An empty pair `` stays as written; the text of code is appended as is, with no
                // marks applied inside it.
                if (close > i + 1) {
                    int start = out.length();
                    out.append(text, i + 1, close);
                    out.setSpan(new TypefaceSpan("monospace"), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i = close + 1;
                    continue;
                }
            }
            if ((c == '*' || c == '_') && i + 1 < text.length() && text.charAt(i + 1) == c) {
                String marker = text.substring(i, i + 2);
                int close = text.indexOf(marker, i + 2);
                // The closing pair must leave at least one character between the markers, so
                // "****" falls through every branch and stays as written.
                if (close > i + 2) {
                    int start = out.length();
                    appendInline(out, text.substring(i + 2, close));
                    out.setSpan(new StyleSpan(Typeface.BOLD), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i = close + 2;
                    continue;
                }
            }
            if (c == '*' || c == '_') {
                int close = text.indexOf(c, i + 1);
                // A marker followed by whitespace does not start italic, so "2 * 3 * 4" keeps both
                // stars.
                if (close > i + 1 && !Character.isWhitespace(text.charAt(i + 1))) {
                    int start = out.length();
                    appendInline(out, text.substring(i + 1, close));
                    out.setSpan(new StyleSpan(Typeface.ITALIC), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i = close + 1;
                    continue;
                }
            }
            out.append(c);
            i++;
        }
    }
}
