/*
 * Escapes one list value so the list parser splits it back correctly, quoting only when needed and
 * returning other values untouched.
 */
package unnamed;

/**
 * Writes one value of a list for TextParsingKt.joinList (kind 20), so that splitValues reads it
 * back as one value: a value holding a separator, or starting with an opening quote, is put in
 * double quotes, with each double quote inside doubled.
 */
public final class MappingFunction implements Mapper {
    public final byte kind;

    public MappingFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        String text = (String) value;
        // The length check keeps charAt off empty text; a value is quoted when the separator
        // pattern matches anywhere in it or its first char opens a quote pair.
        boolean quote = TextParsingKt.separatorPattern.find(text) != null
                || (text.length() > 0 && TextParsingKt.quotePairs.containsKey(Character.valueOf(text.charAt(0))));
        if (!quote) {
            return text;
        }
        // Inner quotes are doubled before wrapping, so x"y, when it needs quoting, comes out as
        // "x""y".
        return "\"" + text.replace("\"", "\"\"") + "\"";
    }
}
