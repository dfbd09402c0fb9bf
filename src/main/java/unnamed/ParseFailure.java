/*
 * A mutable failure record. kind is fixed when it is built, message and input are filled in
 * afterwards, and toException turns it into a java.time exception.
 */
package unnamed;

/**
 * The failed outcome of reading an Instant from text (CommonUtils2.parseFailure, expectCharAt):
 * the message, which quotes the input shortened to 64 characters, and the whole input. kind tells
 * the failures apart (24: an Instant that could not be parsed). DEFAULT is the shared failure
 * without message. Thrown, it reports the message as a DateTimeParseException would.
 */
public final class ParseFailure {
    /**
     * One shared instance, whose message and input start null.
     */
    public static final ParseFailure DEFAULT = new ParseFailure((byte) 0);

    public final byte kind;
    public String message;
    public String input;

    public ParseFailure(byte kind) {
        this.kind = kind;
    }

    /** The exception to throw for this failure. */
    public final java.time.format.DateTimeParseException toException() {
        // A null input becomes an empty string. The error index is always 0, not the position
        // where parsing stopped.
        return new java.time.format.DateTimeParseException(message, input == null ? "" : input, 0);
    }

    @Override
    public final String toString() {
        return "ParseFailure(message=" + message + ", input=" + input + ")";
    }
}
