/*
 * Builds decoding errors that show a shortened view of the input, and reads or writes whole JSON
 * elements through the JSON decoder and encoder that AnnotationGrouper gets from a reader or
 * writer. decodeElement checks the decoded element's type and reports a mismatch through
 * createDecodingException, which uses minify to keep long inputs short.
 */
package unnamed;

import kotlinx.serialization.SerializationException;

/**
 * Helpers of the serializers: the error that a JSON decoder raises for input it can't take.
 */
public final class SerializationUtils {

    private SerializationUtils() {
    }

    /**
     * The decoding error for message at offset of input (-1: no particular place), with the input
     * shown after it. Inputs of 200 characters or more are cut to about 60 characters around the
     * offset (the last 60 for offset -1), cut ends marked with ".....".
     */
    /** Decodes the next JSON element and fails unless it is a kind (JsonList, JsonMap...). */
    public static JsonElement decodeElement(MessageReader reader, Class<? extends JsonElement> kind, String expected) {
        JsonElement element = AnnotationGrouper.asJsonDecoder(reader).decodeJsonElement();
        if (!kind.isInstance(element)) {
            // Offset -1 leaves out the offset prefix, and the element's own text stands as the
            // input.
            throw createDecodingException(-1, "Unexpected JSON element, expected " + expected + ", had "
                    + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(element.getClass()), element.toString());
        }
        return element;
    }

    /** Writes a JSON element as its text. */
    public static void encodeElement(MessageWriter writer, JsonElement element) {
        AnnotationGrouper.asJsonEncoder(writer).getComposer().print(element.toString());
    }

    public static SerializationException createDecodingException(int offset, String message, CharSequence input) {
        // With offset 12 and message Expected quotation mark, the text starts Unexpected JSON
        // token at offset 12: Expected quotation mark.
        String text = offset >= 0 ? "Unexpected JSON token at offset " + offset + ": " + message : message;
        return new SerializationException(text + "\nJSON input: " + minify(input, offset));
    }

    private static CharSequence minify(CharSequence input, int offset) {
        int length = input.length();
        if (length < 200) {
            return input;
        }
        if (offset == -1) {
            // For an input of 250 characters, start is 190, giving ..... followed by the last 60
            // characters.
            int start = length - 60;
            return start <= 0 ? input : "....." + input.subSequence(start, length);
        }
        int start = offset - 30;
        int end = offset + 30;
        String prefix = start <= 0 ? "" : ".....";
        String suffix = end >= length ? "" : ".....";
        // Offset 100 in 250 characters keeps characters 70 to 130 with ..... on both ends; offset
        // 10 gives start -20, so there is no prefix and characters 0 to 40 are kept.
        return prefix + input.subSequence(Math.max(start, 0), Math.min(end, length)) + suffix;
    }
}
