/*
 * SAX exception used as a signal rather than an error: its fixed message says parsing stopped, and
 * the caller reads qName from the caught exception.
 */
package unnamed;

import org.xml.sax.SAXException;

/**
 * Thrown by StopParsingHandler at the first element to end a SAX parse early; it carries that
 * element's qualified name (the document's root name) out of the parser to the caller.
 */
public final class StopParsingException extends SAXException {
    /** Qualified name of the root element, set by the handler before throwing. */
    public String qName;

    public StopParsingException() {
        super("Parsing stopped at the root element");
    }
}
