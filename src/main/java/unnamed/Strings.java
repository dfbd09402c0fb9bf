/*
 * Static string utilities built on java.lang.String and the UTF-8 charset.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/** String helpers: joining, literal replacement, affix tests and UTF-8 conversion. */
public final class Strings {

    private Strings() {
    }

    /** The three parts one after another. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** Replaces every occurrence of target, taken literally (no pattern). */
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }

    /** Whether text ends with suffix, comparing letters without case when ignoreCase is set. */
    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        // Example: endsWith("Score.PDF", ".pdf", true) compares from offset 5 and matches; a
        // suffix longer than text gives a negative offset, and regionMatches answers that with
        // false.
        if (!ignoreCase) return text.endsWith(suffix);
        return text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /** Decodes UTF-8 strictly: a malformed or unmappable byte sequence throws. */
    public static String decodeUtf8(byte[] bytes) throws CharacterCodingException {
        // REPORT makes bad input throw CharacterCodingException instead of turning it into
        // replacement characters, as String's own decoding would.
        return StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes))
                .toString();
    }

    /** The UTF-8 bytes of text, as the native side takes strings. */
    public static byte[] toNativeBytes(String text) {
        // Encoding never throws; getBytes replaces characters it cannot encode, such as unpaired
        // surrogates.
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
