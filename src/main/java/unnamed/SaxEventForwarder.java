/*
 * Relays SAX callbacks to an SvgParserState: element starts and ends, the document start and text
 * runs all go to the handler, while endDocument is ignored.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.ext.DefaultHandler2;

public final class SaxEventForwarder extends DefaultHandler2 {
	public final SvgParserState handler;

	public SaxEventForwarder(SvgParserState handler) {
		super();
		this.handler = handler;
	}

	@Override
	public final void characters(char[] ch, int start, int length) throws SvgParseException {
		// Copies only the given slice, since SAX may reuse ch between calls.
		String text = new String(ch, start, length);
		this.handler.text(text);
	}

	@Override
	public final void endDocument() {
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		this.handler.endElement(uri, localName, qName);
	}

	@Override
	public final void processingInstruction(String target, String data) {
		// Processing-instruction data is parsed as attributes and handled through a static method
		// rather than the handler instance.
		SvgParserState.handleProcessingInstruction(target, SvgParserState.parseAttributes(new TextScanner(data)));
	}

	@Override
	public final void startDocument() {
		this.handler.startDocument();
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SvgParseException {
		this.handler.startElement(uri, localName, qName, attributes);
	}
}
