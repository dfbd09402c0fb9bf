/*
 * Turns an XML stream into a tree of vector elements by reacting to pull-parser events: start tags
 * create elements and attach them under currentElement, end tags step back to the parent, and text
 * feeds style sheets, title and desc metadata or text chunks. Unknown elements and the inside of
 * shapes are passed over with the ignoring flag and a depth counter, so tags nested in them stay
 * balanced without creating anything. Every created element is also recorded in a flat list, and
 * once the stream ends the collected style rules are matched against that list. Shape geometry is
 * built at once into Path objects, with path data, transform lists and elliptical arcs decoded by
 * the static helpers on top of the NumberScanner tokenizer.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Reads an SVG document (PopupComponents.fromString) into its elements: svg, g, defs, symbol, a,
 * switch, use, path, rect, circle, ellipse, line, polyline, polygon, text and tspan, with their
 * presentation attributes, style attributes and the rules of style elements. Other elements
 * (gradients, clip paths, images, metadata ...) are skipped with their content; title and desc
 * texts are kept on the root.
 */
public final class VectorParser {
    /**
     * Attributes in this namespace are stored under an "xlink:" prefix, so the lookup of
     * xlink:href works whatever prefix the document declared.
     */
    private static final String XLINK = "http://www.w3.org/1999/xlink";
    /**
     * Attributes in this namespace get an "xml:" prefix, which is how xml:space is found later.
     */
    private static final String XML = "http://www.w3.org/XML/1998/namespace";
    /**
     * Only these attribute names are copied into an element's style; other attributes are used
     * only where a later step asks for them by name.
     */
    private static final String[] PRESENTATION = {
        "fill", "fill-opacity", "fill-rule", "stroke", "stroke-opacity", "stroke-width", "stroke-linecap",
        "stroke-linejoin", "stroke-miterlimit", "stroke-dasharray", "opacity", "color", "font-family",
        "font-size", "font-weight", "font-style", "text-anchor", "visibility", "display"
    };

    /** The document being built; its source is the root element once the svg tag is read. */
    public PopupComponents document;
    /** The element that new elements are added to. */
    public VectorContainer currentElement;
    /** True inside an element whose content is skipped. */
    public boolean ignoring;
    /**
     * True between a title or desc start tag and its end tag; text then goes to metadataText.
     */
    public boolean inMetadata;
    /** "title" or "desc" while reading one. */
    public String metadataTag;
    /**
     * Collects the text of the current title or desc; null outside one.
     */
    public StringBuilder metadataText;
    /**
     * True between a style start tag and its end tag; text then goes to styleText instead of to
     * elements.
     */
    public boolean inStyle;
    /**
     * Raw sheet text of the current style element, turned into rules at its end tag.
     */
    public StringBuilder styleText;
    /** How deep inside the skipped element the parser is. */
    private int ignoreDepth;
    /**
     * Rules gathered from every style element, applied only after the whole document is read.
     */
    private final ArrayList<VectorStyleRule> rules = new ArrayList<>();
    /**
     * Every created element in document order; the style sheet is applied over this flat list
     * instead of walking the tree.
     */
    private final ArrayList<VectorElement> elements = new ArrayList<>();

    /** Reads stream into document; fails with VectorParseException on malformed input. */
    public void parse(InputStream stream) throws VectorParseException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // Namespace processing makes getAttributeNamespace return URIs, which readAttributes
            // needs to rebuild the xlink: and xml: names.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            // A null encoding lets the parser work out the encoding from the stream itself.
            parser.setInput(stream, null);
            int event = parser.getEventType();
            // Events are dispatched until END_DOCUMENT; only START_TAG, END_TAG and TEXT do
            // anything.
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        startElement(parser);
                        break;
                    case XmlPullParser.END_TAG:
                        endElement(parser.getName());
                        break;
                    case XmlPullParser.TEXT:
                        text(parser.getText());
                        break;
                    default:
                        break;
                }
                // next() merges character data with the entity references in it and skips
                // comments, processing instructions and the document type.
                event = parser.next();
            }
        } catch (XmlPullParserException e) {
            // Both failures are wrapped so callers handle one checked exception type, with the
            // original kept as cause.
            throw new VectorParseException("XML parser problem", e);
        } catch (IOException e) {
            throw new VectorParseException("Stream error", e);
        }
        // A well-formed document with no svg tag, for example one whose first element is unknown
        // and therefore skipped whole, leaves document null and is rejected here.
        if (document == null) {
            throw new VectorParseException("No svg element in the document");
        }
        // Rules are applied only after parsing, so a style element placed after the elements it
        // targets still reaches them.
        applyStyleSheet();
    }

    private void startElement(XmlPullParser parser) throws VectorParseException {
        // Inside a skipped element every start tag only deepens the count that the matching end
        // tags unwind.
        if (ignoring) {
            ignoreDepth++;
            return;
        }
        // Tag names are lower-cased, so matching is case-insensitive and camel-case names such as
        // clipPath fall to the default branch and are skipped.
        String tag = parser.getName().toLowerCase(Locale.ROOT);
        VectorElement element;
        switch (tag) {
            case "svg":
                // Only the first svg creates the document and becomes the root; any later svg is
                // handled as a plain group.
                if (document == null) {
                    document = new PopupComponents();
                    document.extra = new HashMap<String, VectorElement>();
                    VectorRoot root = new VectorRoot();
                    document.source = root;
                    element = root;
                } else {
                    element = new VectorGroup();
                }
                break;
            case "g":
            case "a":
            case "switch":
            case "defs":
            case "symbol":
                element = new VectorGroup();
                break;
            case "use":
                element = new VectorUse();
                break;
            case "path":
            case "rect":
            case "circle":
            case "ellipse":
            case "line":
            case "polyline":
            case "polygon":
                element = new VectorShape();
                break;
            case "text":
            case "tspan":
                element = new VectorText();
                break;
            // style, title and desc create no element and leave currentElement alone; their text
            // is buffered until the end tag.
            case "style":
                inStyle = true;
                styleText = new StringBuilder();
                return;
            case "title":
            case "desc":
                inMetadata = true;
                metadataTag = tag;
                metadataText = new StringBuilder();
                return;
            // Any other tag starts skipping at depth 1, so its own end tag brings the depth back
            // to 0.
            default:
                ignoring = true;
                ignoreDepth = 1;
                return;
        }
        // A document whose first handled element is not svg fails here; for example one starting
        // with a g element throws.
        if (currentElement == null && !(element instanceof VectorRoot)) {
            throw new VectorParseException("The document does not start with an svg element");
        }
        // tag must be set before readAttributes, since readShape chooses its geometry by it.
        element.tag = tag;
        readAttributes(parser, element);
        // The root is attached to nothing; every other element goes under the current container.
        if (currentElement != null) {
            element.parent = currentElement;
            currentElement.addChild(element);
        }
        elements.add(element);
        // Containers become the target for the children that follow and are left again at their
        // end tag.
        if (element instanceof VectorContainer) {
            currentElement = (VectorContainer) element;
        } else {
            // Shapes hold no children; their end tag is matched by a placeholder level.
            ignoring = true;
            // With depth 1 the shape's own end tag clears ignoring without moving currentElement,
            // and any tags inside the shape are dropped.
            ignoreDepth = 1;
        }
    }

    private void endElement(String name) {
        // While skipping, end tags only unwind the depth; at 0 the skipped element's own end tag
        // has been consumed and nothing else changes.
        if (ignoring) {
            ignoreDepth--;
            if (ignoreDepth == 0) {
                ignoring = false;
            }
            return;
        }
        String tag = name.toLowerCase(Locale.ROOT);
        if (tag.equals("style")) {
            if (styleText != null) {
                // Each style element is parsed once, at its close, and its rules are appended
                // after those of earlier sheets.
                rules.addAll(VectorStyleRule.parseSheet(styleText.toString(), rules.size()));
            }
            inStyle = false;
            styleText = null;
            return;
        }
        if (tag.equals("title") || tag.equals("desc")) {
            // Title and desc are stored trimmed on the root; when several of one kind appear, the
            // last one wins.
            if (document != null && metadataText != null) {
                VectorRoot root = (VectorRoot) document.source;
                if (tag.equals("title")) {
                    root.title = metadataText.toString().trim();
                } else {
                    root.description = metadataText.toString().trim();
                }
            }
            inMetadata = false;
            metadataTag = null;
            metadataText = null;
            return;
        }
        // Since shapes end through the ignoring path and style, title and desc return above, an
        // end tag reaching here belongs to a container, so the parser steps back to its parent;
        // the root's parent is never assigned here.
        if (currentElement instanceof VectorElement) {
            VectorContainer parent = ((VectorElement) currentElement).parent;
            currentElement = parent;
        }
    }

    private void text(String text) throws VectorParseException {
        // Text inside skipped elements, which includes the inside of shapes, is dropped.
        if (ignoring || text == null) {
            return;
        }
        // At most one buffer is active; otherwise text becomes a chunk only when the current
        // container is a text element, so text sitting directly in groups, whitespace included, is
        // discarded.
        if (inStyle) {
            styleText.append(text);
        } else if (inMetadata) {
            metadataText.append(text);
        } else if (currentElement instanceof VectorText) {
            // Each TEXT event makes a separate untrimmed chunk, so text split by a tspan yields
            // chunks on both sides of it.
            VectorTextChunk chunk = new VectorTextChunk(text);
            chunk.tag = "#text";
            chunk.parent = currentElement;
            currentElement.addChild(chunk);
        }
    }

    private void readAttributes(XmlPullParser parser, VectorElement element) {
        HashMap<String, String> attributes = new HashMap<>();
        // Namespaced names are rebuilt with fixed prefixes, so the rest of the method can look
        // each attribute up by one string.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String namespace = parser.getAttributeNamespace(i);
            String name = parser.getAttributeName(i);
            if (XLINK.equals(namespace)) {
                name = "xlink:" + name;
            } else if (XML.equals(namespace)) {
                name = "xml:" + name;
            }
            attributes.put(name, parser.getAttributeValue(i));
        }
        element.id = attributes.get("id");
        // class is split on runs of whitespace; "  a  b " gives a and b, and the empty check drops
        // the single empty string a blank attribute splits into.
        String classes = attributes.get("class");
        if (classes != null) {
            for (String name : classes.trim().split("\\s+")) {
                if (!name.isEmpty()) {
                    element.classes.add(name);
                }
            }
        }
        // Presentation attributes go in first, so the style attribute below can override them
        // property by property.
        for (String property : PRESENTATION) {
            String value = attributes.get(property);
            if (value != null) {
                element.style.set(property, value);
            }
        }
        // The style attribute wins over the presentation attributes.
        String style = attributes.get("style");
        if (style != null) {
            element.style.setDeclarations(style);
        }
        String transform = attributes.get("transform");
        if (transform != null) {
            // parseTransform always returns a matrix, the identity when nothing in the text can be
            // read.
            element.transform = parseTransform(transform);
        }
        String space = attributes.get("xml:space");
        if (space != null) {
            // Any other xml:space value, such as default, sets preserveSpace to false; a missing
            // attribute leaves it untouched.
            element.preserveSpace = space.equals("preserve");
        }
        // Conditional attributes are read for any element type that implements ConditionalNode,
        // independent of the branches below.
        if (element instanceof ConditionalNode) {
            readConditions(attributes, (ConditionalNode) element);
        }
        if (element instanceof VectorGroup) {
            VectorGroup group = (VectorGroup) element;
            group.x = VectorLength.parse(attributes.get("x"));
            group.y = VectorLength.parse(attributes.get("y"));
            group.width = VectorLength.parse(attributes.get("width"));
            group.height = VectorLength.parse(attributes.get("height"));
            // A viewBox that does not hold exactly four numbers or has a negative width or height
            // yields null.
            group.viewBox = parseViewBox(attributes.get("viewBox"));
            group.aspectRatio = VectorFit.parse(attributes.get("preserveAspectRatio"));
            if (group instanceof VectorUse) {
                // xlink:href takes precedence over a plain href when both are present.
                String href = attributes.get("xlink:href");
                ((VectorUse) group).href = href != null ? href : attributes.get("href");
            }
        } else if (element instanceof VectorShape) {
            readShape(attributes, (VectorShape) element);
        } else if (element instanceof VectorText) {
            VectorText text = (VectorText) element;
            // Text positions are lists of lengths; a missing attribute gives an empty list, never
            // null.
            text.x = parseLengths(attributes.get("x"));
            text.y = parseLengths(attributes.get("y"));
            text.dx = parseLengths(attributes.get("dx"));
            text.dy = parseLengths(attributes.get("dy"));
        }
    }

    private static void readConditions(HashMap<String, String> attributes, ConditionalNode node) {
        String features = attributes.get("requiredFeatures");
        if (features != null) {
            node.setAttributes(words(features));
        }
        String extensions = attributes.get("requiredExtensions");
        if (extensions != null) {
            // requiredExtensions is kept as one trimmed string rather than split into words.
            node.setName(extensions.trim());
        }
        String languages = attributes.get("systemLanguage");
        if (languages != null) {
            java.util.HashSet<String> set = new java.util.HashSet<>();
            // Each language is cut to the part before its first dash and lower-cased, so "en-US,
            // fr" becomes the set en and fr.
            for (String language : languages.split(",")) {
                String trimmed = language.trim();
                int dash = trimmed.indexOf('-');
                set.add((dash >= 0 ? trimmed.substring(0, dash) : trimmed).toLowerCase(Locale.ROOT));
            }
            node.setOptional(set);
        }
        String formats = attributes.get("requiredFormats");
        if (formats != null) {
            node.setRequired(words(formats));
        }
        String fonts = attributes.get("requiredFonts");
        if (fonts != null) {
            node.setExtras(words(fonts));
        }
    }

    /**
     * Splits on runs of whitespace and commas, so " a, b  c" gives a, b and c; repeated words
     * collapse because a set is returned.
     */
    private static java.util.HashSet<String> words(String text) {
        java.util.HashSet<String> set = new java.util.HashSet<>();
        for (String word : text.trim().split("[\\s,]+")) {
            if (!word.isEmpty()) {
                set.add(word);
            }
        }
        return set;
    }

    private static void readShape(HashMap<String, String> attributes, VectorShape shape) {
        // The shape always gets a Path, left empty when required attributes are missing or not
        // positive.
        Path path = new Path();
        switch (shape.tag) {
            case "path":
                String data = attributes.get("d");
                if (data != null) {
                    parsePathData(data, path);
                }
                break;
            case "rect": {
                // number turns missing or unparsable values into 0, so a rect without width ends
                // with an empty path.
                float x = number(attributes.get("x"));
                float y = number(attributes.get("y"));
                float width = number(attributes.get("width"));
                float height = number(attributes.get("height"));
                // A width or height of zero or less leaves the path empty.
                if (width > 0f && height > 0f) {
                    String rxText = attributes.get("rx");
                    String ryText = attributes.get("ry");
                    // A missing corner radius takes the other one.
                    float rx = rxText != null ? number(rxText) : ryText != null ? number(ryText) : 0f;
                    float ry = ryText != null ? number(ryText) : rx;
                    // Radii are clamped to half the size: rx 30 on a rect 40 wide becomes 20, and
                    // with only rx 5 given, ry also becomes 5.
                    rx = Math.min(rx, width / 2f);
                    ry = Math.min(ry, height / 2f);
                    // If either radius ends at 0, a plain rectangle is drawn instead of a rounded
                    // one.
                    if (rx > 0f && ry > 0f) {
                        path.addRoundRect(new RectF(x, y, x + width, y + height), rx, ry, Path.Direction.CW);
                    } else {
                        path.addRect(x, y, x + width, y + height, Path.Direction.CW);
                    }
                }
                break;
            }
            case "circle": {
                float r = number(attributes.get("r"));
                if (r > 0f) {
                    path.addCircle(number(attributes.get("cx")), number(attributes.get("cy")), r, Path.Direction.CW);
                }
                break;
            }
            case "ellipse": {
                float cx = number(attributes.get("cx"));
                float cy = number(attributes.get("cy"));
                float rx = number(attributes.get("rx"));
                float ry = number(attributes.get("ry"));
                if (rx > 0f && ry > 0f) {
                    path.addOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW);
                }
                break;
            }
            case "line":
                path.moveTo(number(attributes.get("x1")), number(attributes.get("y1")));
                path.lineTo(number(attributes.get("x2")), number(attributes.get("y2")));
                // line, and polyline below, set open; polygon closes its path instead.
                shape.open = true;
                break;
            default: {
                // polyline and polygon
                String points = attributes.get("points");
                if (points != null) {
                    // Points are taken in pairs and an odd trailing number is dropped: "0,0 10,0
                    // 10" draws a single segment.
                    float[] values = numbers(points);
                    for (int i = 0; i + 1 < values.length; i += 2) {
                        if (i == 0) {
                            path.moveTo(values[i], values[i + 1]);
                        } else {
                            path.lineTo(values[i], values[i + 1]);
                        }
                    }
                    if (shape.tag.equals("polygon")) {
                        path.close();
                    } else {
                        shape.open = true;
                    }
                }
                break;
            }
        }
        shape.path = path;
    }

    /** Applies the style sheet: each element gets the properties of the rules that match it. */
    private void applyStyleSheet() {
        if (rules.isEmpty()) {
            return;
        }
        // Rules are merged in ascending specificity with ties broken by order, the same sequence
        // for every element.
        ArrayList<VectorStyleRule> ordered = new ArrayList<>(rules);
        Collections.sort(ordered, new Comparator<VectorStyleRule>() {
            @Override
            public int compare(VectorStyleRule a, VectorStyleRule b) {
                return a.specificity != b.specificity ? Integer.compare(a.specificity, b.specificity) : Integer.compare(a.order, b.order);
            }
        });
        for (VectorElement element : elements) {
            for (VectorStyleRule rule : ordered) {
                if (rule.matches(element)) {
                    // sheetStyle stays null for elements no rule matches and is kept apart from
                    // the style read from attributes.
                    if (element.sheetStyle == null) {
                        element.sheetStyle = new PaintStyle();
                    }
                    element.sheetStyle.merge(rule.declarations);
                }
            }
        }
    }

    private static Bounds parseViewBox(String text) {
        if (text == null) {
            return null;
        }
        float[] values = numbers(text);
        if (values.length != 4 || values[2] < 0f || values[3] < 0f) {
            return null;
        }
        return new Bounds(values[0], values[1], values[2], values[3]);
    }

    private static List<VectorLength> parseLengths(String text) {
        ArrayList<VectorLength> lengths = new ArrayList<>();
        if (text != null) {
            // Entries VectorLength cannot parse are skipped, so "10 x 20" gives two lengths and
            // the positions of later values shift.
            for (String part : text.trim().split("[\\s,]+")) {
                VectorLength length = VectorLength.parse(part);
                if (length != null) {
                    lengths.add(length);
                }
            }
        }
        return lengths;
    }

    /**
     * A missing or unparsable value reads as 0, and only the parsed length's value is kept.
     */
    private static float number(String text) {
        VectorLength length = VectorLength.parse(text);
        return length != null ? length.value : 0f;
    }

    /** All the numbers in text, separated by white space, commas or signs ("1-2" is 1 and -2). */
    static float[] numbers(String text) {
        // Reading stops at the first text the scanner cannot take as a number, so "1 2 px 3" gives
        // only 1 and 2.
        NumberScanner scanner = new NumberScanner(text);
        ArrayList<Float> values = new ArrayList<>();
        while (true) {
            Float value = scanner.next();
            if (value == null) {
                break;
            }
            values.add(value);
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    /** A transform list: matrix, translate, scale, rotate, skewX and skewY, applied left to right. */
    static Matrix parseTransform(String text) {
        Matrix matrix = new Matrix();
        int position = 0;
        while (true) {
            // Each step takes the text before an opening parenthesis as its name and the numbers
            // up to the next closing one; an unclosed parenthesis ends the list.
            int open = text.indexOf('(', position);
            if (open < 0) {
                break;
            }
            int close = text.indexOf(')', open);
            if (close < 0) {
                break;
            }
            // Commas between steps are removed from the name, so "translate(1) , scale(2)" still
            // finds scale.
            String name = text.substring(position, open).replace(",", " ").trim();
            float[] v = numbers(text.substring(open + 1, close));
            position = close + 1;
            Matrix step = new Matrix();
            switch (name) {
                case "matrix":
                    if (v.length == 6) {
                        // SVG's a b c d e f fill the row-major 3x3 as a c e / b d f / 0 0 1; any
                        // other count of numbers leaves the identity.
                        step.setValues(new float[]{v[0], v[2], v[4], v[1], v[3], v[5], 0f, 0f, 1f});
                    }
                    break;
                case "translate":
                    if (v.length >= 1) {
                        step.setTranslate(v[0], v.length >= 2 ? v[1] : 0f);
                    }
                    break;
                case "scale":
                    if (v.length >= 1) {
                        // A single scale value scales both axes equally.
                        step.setScale(v[0], v.length >= 2 ? v[1] : v[0]);
                    }
                    break;
                case "rotate":
                    // rotate(a, cx, cy) turns about the given point; two values use only the
                    // angle.
                    if (v.length >= 3) {
                        step.setRotate(v[0], v[1], v[2]);
                    } else if (v.length >= 1) {
                        step.setRotate(v[0]);
                    }
                    break;
                case "skewX":
                    if (v.length >= 1) {
                        // Skew angles in degrees become tangent factors: skewX(45) gives a factor
                        // of 1.
                        step.setSkew((float) Math.tan(Math.toRadians(v[0])), 0f);
                    }
                    break;
                case "skewY":
                    if (v.length >= 1) {
                        step.setSkew(0f, (float) Math.tan(Math.toRadians(v[0])));
                    }
                    break;
                // Unknown names, and known names with too few numbers, add an identity step but
                // still move past their parentheses.
                default:
                    break;
            }
            // preConcat makes each later step act on points first, so translate(10) scale(2) maps
            // x 1 to 12, matching SVG's left-to-right nesting.
            matrix.preConcat(step);
        }
        return matrix;
    }

    /** Builds path from SVG path data; reading stops at the first error, keeping what came before. */
    static void parsePathData(String data, Path path) {
        NumberScanner scanner = new NumberScanner(data);
        float x = 0f, y = 0f;
        float startX = 0f, startY = 0f;
        // The second control point of the last curve, for the smooth (S, T) commands.
        float controlX = 0f, controlY = 0f;
        // last holds the previous drawn command in upper case and decides whether S and T reflect
        // the earlier control point.
        char last = 0;
        // command is the active command, repeated for extra groups of numbers until a new letter
        // appears.
        char command = 0;
        while (true) {
            char next = scanner.nextCommand();
            // A new letter takes over; without one, further numbers repeat the active command, and
            // reading ends when no number follows or no command was ever seen, so data starting
            // "10 10" draws nothing.
            if (next != 0) {
                command = next;
            } else if (command == 0 || !scanner.hasNumber()) {
                break;
            } else if (command == 'M') {
                // Coordinates after a moveto are implicit linetos.
                command = 'L';
            } else if (command == 'm') {
                command = 'l';
            }
            // Lowercase commands are relative: after M10 10, l5 0 draws to (15, 10).
            boolean relative = Character.isLowerCase(command);
            float ox = relative ? x : 0f;
            float oy = relative ? y : 0f;
            char upper = Character.toUpperCase(command);
            // Z closes back to the subpath start and clears command, so numbers right after it end
            // reading instead of repeating Z.
            if (upper == 'Z') {
                path.close();
                x = startX;
                y = startY;
                controlX = x;
                controlY = y;
                last = 'Z';
                command = 0;
                continue;
            }
            int count = upper == 'H' || upper == 'V' ? 1 : upper == 'M' || upper == 'L' || upper == 'T' ? 2 : upper == 'S' || upper == 'Q' ? 4 : upper == 'C' ? 6 : upper == 'A' ? 7 : -1;
            if (count < 0) {
                break;
            }
            float[] v = new float[count];
            boolean complete = true;
            for (int i = 0; i < count; i++) {
                // The two arc flags are read as single digits, so the packed "a1 1 0 0110 10"
                // yields flags 0 and 1 and the end point (10, 10).
                Float value = upper == 'A' && (i == 3 || i == 4) ? scanner.nextFlag() : scanner.next();
                if (value == null) {
                    complete = false;
                    break;
                }
                v[i] = value;
            }
            // A command with too few numbers ends reading and adds nothing; earlier segments stay
            // in the path.
            if (!complete) {
                break;
            }
            switch (upper) {
                case 'M':
                    x = ox + v[0];
                    y = oy + v[1];
                    path.moveTo(x, y);
                    // The subpath start is kept for Z to return to.
                    startX = x;
                    startY = y;
                    controlX = x;
                    controlY = y;
                    break;
                case 'L':
                    x = ox + v[0];
                    y = oy + v[1];
                    path.lineTo(x, y);
                    // Straight segments reset the control point to the current point.
                    controlX = x;
                    controlY = y;
                    break;
                case 'H':
                    x = ox + v[0];
                    path.lineTo(x, y);
                    controlX = x;
                    controlY = y;
                    break;
                case 'V':
                    y = oy + v[0];
                    path.lineTo(x, y);
                    controlX = x;
                    controlY = y;
                    break;
                case 'C':
                    path.cubicTo(ox + v[0], oy + v[1], ox + v[2], oy + v[3], ox + v[4], oy + v[5]);
                    controlX = ox + v[2];
                    controlY = oy + v[3];
                    x = ox + v[4];
                    y = oy + v[5];
                    break;
                case 'S': {
                    // S reflects the previous second control point about the current point only
                    // after C or S: current (10,10) and control (5,5) give a first control of
                    // (15,15); otherwise the current point is used.
                    boolean smooth = last == 'C' || last == 'S';
                    float x1 = smooth ? 2 * x - controlX : x;
                    float y1 = smooth ? 2 * y - controlY : y;
                    path.cubicTo(x1, y1, ox + v[0], oy + v[1], ox + v[2], oy + v[3]);
                    controlX = ox + v[0];
                    controlY = oy + v[1];
                    x = ox + v[2];
                    y = oy + v[3];
                    break;
                }
                case 'Q':
                    path.quadTo(ox + v[0], oy + v[1], ox + v[2], oy + v[3]);
                    controlX = ox + v[0];
                    controlY = oy + v[1];
                    x = ox + v[2];
                    y = oy + v[3];
                    break;
                case 'T': {
                    boolean smooth = last == 'Q' || last == 'T';
                    float x1 = smooth ? 2 * x - controlX : x;
                    float y1 = smooth ? 2 * y - controlY : y;
                    path.quadTo(x1, y1, ox + v[0], oy + v[1]);
                    // T keeps its computed control point, so a chain of T commands goes on
                    // reflecting it.
                    controlX = x1;
                    controlY = y1;
                    x = ox + v[0];
                    y = oy + v[1];
                    break;
                }
                default: {
                    // A: rx ry rotation large-arc sweep x y
                    float endX = ox + v[5];
                    float endY = oy + v[6];
                    // Arc flags count as true for any non-zero value.
                    arcTo(path, x, y, v[0], v[1], v[2], v[3] != 0f, v[4] != 0f, endX, endY);
                    x = endX;
                    y = endY;
                    controlX = x;
                    controlY = y;
                    break;
                }
            }
            // Z sets last itself and skips this line through continue.
            last = upper;
        }
    }

    /**
     * An elliptical arc from (x0, y0) to (x, y), as SVG defines it, drawn as cubic curves of at
     * most a quarter turn each.
     */
    private static void arcTo(Path path, float x0, float y0, float rx, float ry, float angle, boolean largeArc, boolean sweep, float x, float y) {
        // Equal end points draw nothing, and a zero radius turns the arc into a straight line,
        // following the SVG arc rules.
        if (x0 == x && y0 == y) {
            return;
        }
        if (rx == 0f || ry == 0f) {
            path.lineTo(x, y);
            return;
        }
        double rxa = Math.abs(rx);
        double rya = Math.abs(ry);
        double phi = Math.toRadians(angle % 360.0);
        double cos = Math.cos(phi);
        double sin = Math.sin(phi);
        double dx2 = (x0 - x) / 2.0;
        double dy2 = (y0 - y) / 2.0;
        // The end points are moved into the ellipse's unrotated frame centred between them, where
        // the centre can be solved for.
        double x1p = cos * dx2 + sin * dy2;
        double y1p = -sin * dx2 + cos * dy2;
        // Radii too small for the end points are scaled up, as the specification says.
        double lambda = (x1p * x1p) / (rxa * rxa) + (y1p * y1p) / (rya * rya);
        if (lambda > 1.0) {
            double scale = Math.sqrt(lambda);
            rxa *= scale;
            rya *= scale;
        }
        double numerator = rxa * rxa * rya * rya - rxa * rxa * y1p * y1p - rya * rya * x1p * x1p;
        double denominator = rxa * rxa * y1p * y1p + rya * rya * x1p * x1p;
        // Clamping at 0 keeps rounding after radii were scaled up from producing NaN; the centre
        // then sits on the midpoint.
        double coefficient = denominator == 0.0 ? 0.0 : Math.sqrt(Math.max(0.0, numerator / denominator));
        // The sign picks which of the two possible centres is used, from the large-arc and sweep
        // flags.
        if (largeArc == sweep) {
            coefficient = -coefficient;
        }
        double cxp = coefficient * rxa * y1p / rya;
        double cyp = -coefficient * rya * x1p / rxa;
        double cx = cos * cxp - sin * cyp + (x0 + x) / 2.0;
        double cy = sin * cxp + cos * cyp + (y0 + y) / 2.0;
        // theta1 is the start angle and delta the swept angle on the unit circle; delta is then
        // pushed to the sweep direction by adding or removing a full turn.
        double theta1 = vectorAngle(1, 0, (x1p - cxp) / rxa, (y1p - cyp) / rya);
        double delta = vectorAngle((x1p - cxp) / rxa, (y1p - cyp) / rya, (-x1p - cxp) / rxa, (-y1p - cyp) / rya);
        if (!sweep && delta > 0) {
            delta -= 2 * Math.PI;
        } else if (sweep && delta < 0) {
            delta += 2 * Math.PI;
        }
        // Each segment covers at most a quarter turn, so a half-turn arc gives 2 segments; k is
        // the cubic handle length 4/3·tan(step/4), about 0.552 for a quarter turn.
        int segments = (int) Math.ceil(Math.abs(delta) / (Math.PI / 2));
        double step = delta / segments;
        double k = 4.0 / 3.0 * Math.tan(step / 4);
        double theta = theta1;
        for (int i = 0; i < segments; i++) {
            double cos1 = Math.cos(theta);
            double sin1 = Math.sin(theta);
            double theta2 = theta + step;
            double cos2 = Math.cos(theta2);
            double sin2 = Math.sin(theta2);
            // The segment on the unit circle, then scaled, rotated and moved onto the ellipse.
            double[] points = {
                cos1 - k * sin1, sin1 + k * cos1,
                cos2 + k * sin2, sin2 - k * cos2,
                cos2, sin2
            };
            float[] mapped = new float[6];
            for (int p = 0; p < 6; p += 2) {
                double px = points[p] * rxa;
                double py = points[p + 1] * rya;
                mapped[p] = (float) (cos * px - sin * py + cx);
                mapped[p + 1] = (float) (sin * px + cos * py + cy);
            }
            // The last end point is set to the exact target so rounding leaves no gap before the
            // next command.
            if (i == segments - 1) {
                mapped[4] = x;
                mapped[5] = y;
            }
            path.cubicTo(mapped[0], mapped[1], mapped[2], mapped[3], mapped[4], mapped[5]);
            theta = theta2;
        }
    }

    /**
     * Signed angle from u to v in radians: the magnitude comes from acos of the clamped cosine,
     * the sign from the cross product, so (1,0) to (0,1) gives +π/2.
     */
    private static double vectorAngle(double ux, double uy, double vx, double vy) {
        double dot = ux * vx + uy * vy;
        double length = Math.sqrt(ux * ux + uy * uy) * Math.sqrt(vx * vx + vy * vy);
        double angle = Math.acos(Math.max(-1.0, Math.min(1.0, dot / length)));
        return ux * vy - uy * vx < 0 ? -angle : angle;
    }

    /** Reads the numbers and command letters of path data, points lists and the like. */
    static final class NumberScanner {
        /**
         * One cursor shared by nextCommand, next and nextFlag; each call advances it only past
         * what it consumed.
         */
        private final String text;
        private int position;

        NumberScanner(String text) {
            this.text = text;
        }

        /**
         * Commas count as separators like whitespace, so "1,,2" reads as 1 then 2.
         */
        private void skipSeparators() {
            while (position < text.length()) {
                char c = text.charAt(position);
                if (Character.isWhitespace(c) || c == ',') {
                    position++;
                } else {
                    break;
                }
            }
        }

        /** The next command letter, or 0 when a number (or the end) comes next. */
        char nextCommand() {
            skipSeparators();
            if (position < text.length()) {
                char c = text.charAt(position);
                // Only path command letters are taken; any other character returns 0 and leaves
                // position where it is.
                if ("MmZzLlHhVvCcSsQqTtAa".indexOf(c) >= 0) {
                    position++;
                    return c;
                }
            }
            return 0;
        }

        /**
         * Reports only whether the next character could begin a number; next() may still return
         * null, for example on a lone "-".
         */
        boolean hasNumber() {
            skipSeparators();
            if (position >= text.length()) {
                return false;
            }
            char c = text.charAt(position);
            return Character.isDigit(c) || c == '-' || c == '+' || c == '.';
        }

        /** An arc flag: a single 0 or 1, which may be written without a separator. */
        Float nextFlag() {
            skipSeparators();
            if (position < text.length()) {
                char c = text.charAt(position);
                // Only one character is consumed, so "10" read as a flag yields 1 and leaves 0 for
                // the next read.
                if (c == '0' || c == '1') {
                    position++;
                    return c == '1' ? 1f : 0f;
                }
            }
            return null;
        }

        /** The next number, or null when none follows. */
        Float next() {
            skipSeparators();
            // The number is scanned by hand, so a sign or a second decimal point starts a new
            // number: "1-2" gives 1 then -2, and "0.5.5" gives 0.5 then .5.
            int start = position;
            int i = position;
            if (i < text.length() && (text.charAt(i) == '-' || text.charAt(i) == '+')) {
                i++;
            }
            boolean digits = false;
            while (i < text.length() && Character.isDigit(text.charAt(i))) {
                i++;
                digits = true;
            }
            if (i < text.length() && text.charAt(i) == '.') {
                i++;
                while (i < text.length() && Character.isDigit(text.charAt(i))) {
                    i++;
                    digits = true;
                }
            }
            // Without any digit, as for "-" or ".", null is returned and position stays put, so
            // the caller stops.
            if (!digits) {
                return null;
            }
            // An exponent is taken only when digits follow, so in "2e" the e is left unread.
            if (i < text.length() && (text.charAt(i) == 'e' || text.charAt(i) == 'E')) {
                int e = i + 1;
                if (e < text.length() && (text.charAt(e) == '-' || text.charAt(e) == '+')) {
                    e++;
                }
                if (e < text.length() && Character.isDigit(text.charAt(e))) {
                    while (e < text.length() && Character.isDigit(text.charAt(e))) {
                        e++;
                    }
                    i = e;
                }
            }
            position = i;
            try {
                return Float.parseFloat(text.substring(start, i));
            } catch (NumberFormatException ex) {
                return null;
            }
        }
    }
}
