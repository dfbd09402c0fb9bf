package unnamed;

import java.io.ByteArrayInputStream;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.xml.sax.SAXException;

public abstract class SvgUtil {
    public static final List parseSvg(String svg) {
        try {
            // Never runs. It only lets the checked SAXException be caught below.
            if (false) {
                throw (SAXException) null;
            }
            SvgParser parser = new SvgParser();
            parser.items = new ArrayList<>();
            parser.stack = new ElementStack();
            parser.index = new LinkedHashMap<>();
            // Publishes the parser's freshly set collections before parsing uses them.
            VarHandle.storeStoreFence();
            byte[] bytes = Objects.requireNonNull(svg.getBytes(TextCharsets.DEFAULT));
            SvgReader.parse(new ByteArrayInputStream(bytes), parser);
            return parser.resolveStaffElements();
        } catch (SAXException e) {
            // Input that fails to parse yields an empty list, never an exception.
            return EmptyLists.INSTANCE;
        }
    }

    /**
     * Finds a g element whose class list includes bounding-box. It matches either a self-closing
     * tag or one whose body has no nested g.
     */
    public static final TextPattern BOUNDING_BOX_PATTERN = new TextPattern(
        "<g\\b[^>]*\\bclass=\"[^\"]*\\bbounding-box\\b[^\"]*\"[^>]*?(?:/>|>(?:(?!<g\\b|</g>).)*</g>)",
        PatternOption.DOT_MATCHES_ALL
    );
}
