/*
 * Parses an SVG string into a list of elements. It builds an SvgParser with a fresh element list,
 * stack and staff-bounds map, feeds it the string's UTF-8 bytes through SvgReader, and returns the
 * result of resolveStaffElements. Markup that fails to parse gives an empty list instead of an
 * exception.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.xml.sax.SAXException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import javax.xml.parsers.ParserConfigurationException;
import kotlin.collections.ArrayDeque;

public abstract class SvgUtil {
    public static final List parseSvg(String svg) {
        try {
            if (false) {
                throw (SAXException) null;
            }
            SvgParser parser = new SvgParser();
            parser.elements = new ArrayList<>();
            parser.stack = new ArrayDeque();
            parser.staffBounds = new LinkedHashMap<>();
            // The fence orders the writes to the parser's fields before the stores that follow.
            VarHandle.storeStoreFence();
            byte[] bytes = Objects.requireNonNull(svg.getBytes(StandardCharsets.UTF_8));
            SvgReader.parse(new ByteArrayInputStream(bytes), parser);
            return parser.resolveStaffElements();
        } catch (SAXException e) {
            // Callers get an empty immutable list and cannot tell failed markup from an SVG with
            // no elements.
            return Collections.emptyList();
        } catch (IOException | ParserConfigurationException e) {
            // Neither can happen here: the input is in memory and the parser is the platform's
            // default one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Matches a g element whose class attribute contains the word bounding-box, either self-closed
     * or with content up to its closing tag. The content may not contain another g tag, so groups
     * with nested groups do not match. DOT_MATCHES_ALL lets the content span lines.
     */
    public static final TextPattern BOUNDING_BOX_PATTERN = new TextPattern(
        "<g\\b[^>]*\\bclass=\"[^\"]*\\bbounding-box\\b[^\"]*\"[^>]*?(?:/>|>(?:(?!<g\\b|</g>).)*</g>)",
        PatternOption.DOT_MATCHES_ALL
    );
}
