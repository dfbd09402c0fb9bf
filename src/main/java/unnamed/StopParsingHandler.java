/*
 * A SAX handler that stops a parse at the first start tag. A caller learns the root element's
 * qualified name by catching StopParsingException and reading its qName.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class StopParsingHandler extends DefaultHandler {
    @Override
    public final void startElement(String namespaceUri, String localName, String qName, Attributes attributes) {
        // Aborts parsing at the first element, carrying its qualified name.
        StopParsingException stopParsingException = new StopParsingException();
        stopParsingException.qName = qName;
        throw sneakyThrow(stopParsingException);
    }

    /**
     * The cast to T is erased, so any Throwable leaves unchecked; the RuntimeException return type
     * only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
