/*
 * One static entry point builds a fresh SAX parser for each call, installs handler as the content,
 * error and DTD handler, and parses the stream. SAX, IO and configuration exceptions reach the
 * caller unchanged.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Runs a SAX handler over an XML document (the SVG pages of the notation engine, MusicXML files).
 * External entities and DTDs are never fetched: each resolves to empty text, so a MusicXML
 * DOCTYPE naming a DTD on the web neither goes to the network nor fails the parse.
 */
public final class SvgReader {

    /**
     * No instances; only the static parse is used.
     */
    private SvgReader() {
    }

    public static void parse(InputStream input, DefaultHandler handler)
            throws SAXException, IOException, ParserConfigurationException {
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        reader.setContentHandler(handler);
        // With DefaultHandler's own error methods, warnings and recoverable errors are ignored and
        // fatal errors end the parse with a SAXParseException, unless handler overrides them.
        reader.setErrorHandler(handler);
        reader.setDTDHandler(handler);
        // Any public or system id gets an empty InputSource, so an external entity expands to
        // nothing.
        reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        reader.parse(new InputSource(input));
    }
}
