/*
 * A checked exception, so code that reads scores must catch or declare it. Its message is the
 * cause's toString, or null when there is no cause.
 */
package unnamed;

/**
 * A score that cannot be read: MusicXML that does not parse or has an unsupported root element,
 * or a compressed MXL file without a readable score inside. cause is the failure underneath, if
 * any.
 */
public final class ParseException extends Exception {

    public ParseException(Throwable cause) {
        super(cause);
    }
}
