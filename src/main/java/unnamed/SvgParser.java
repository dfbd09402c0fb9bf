/*
 * Collects page-space rectangles from an SVG score while a SAX parser walks it. startElement
 * pushes one StyleFrame per element, holding its class list, id and the accumulated scale and
 * offset that turn local coordinates into viewport coordinates; endElement pops it, so the stack
 * mirrors the open element path. Bounding-box rects under note, rest and staff groups become Items
 * in elements, and single-segment staff paths are unioned per staff id into staffBounds.
 * resolveStaffElements runs after parsing to attach those unioned bounds to staff Items. The
 * elements, stack and staffBounds fields have no initialiser here and must be assigned before
 * parsing starts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class SvgParser extends DefaultHandler {
    /**
     * Matches a whole d attribute holding exactly one move and one line segment, capturing x1, y1,
     * x2, y2; any other path shape is ignored.
     */
    public static final Regex pathPattern = new Regex("M\\s*(-?[\\d.]+)[,\\s]+(-?[\\d.]+)\\s*L\\s*(-?[\\d.]+)[,\\s]+(-?[\\d.]+)");
    /**
     * Matches translate(x, y) or translate(x); the second group may be empty and is then read as
     * 0.
     */
    public static final Regex translatePattern = new Regex("translate\\(\\s*(-?[\\d.]+)\\s*[,\\s]\\s*(-?[\\d.]*)\\s*\\)");
    public ArrayList elements;
    public ArrayDeque stack;
    public LinkedHashMap staffBounds;
    /**
     * Taken from the outermost svg's width and height; 0 when missing or not numeric, which
     * disables nested viewBox mapping.
     */
    public double viewportWidth;
    public double viewportHeight;

    /**
     * Returns 0.0 when the attribute is absent or does not parse as a double.
     */
    public static final double readDoubleAttribute(Attributes attributes, String str) {
        String value = attributes.getValue(str);
        Double parsed;
        return (value == null || (parsed = StringsKt.toDoubleOrNull(value)) == null) ? 0.0d : parsed.doubleValue();
    }

    /**
     * Builds a new list in the same order: staff Items are copied with the unioned path bounds for
     * their id (null if no staff path had that id), all others are reused as they are.
     */
    public final ArrayList resolveStaffElements() {
        ArrayList arrayList = this.elements;
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        for (Object obj : arrayList) {
            arrayList2.add(((Item) obj).kind == ElementKind.Staff ? new Item(((Item) obj).id, ((Item) obj).kind, ((Item) obj).rect, ((Item) obj).staffId, (PageRect) this.staffBounds.get(((Item) obj).id), ((Item) obj).systemId) : (Item) obj);
        }
        return arrayList2;
    }

    @Override // org.xml.sax.helpers.DefaultHandler
    public final void endElement(String str, String str2, String str3) {
        ArrayDeque arrayMap = this.stack;
        // Guards against an end tag with no matching pushed frame.
        if (arrayMap.isEmpty()) {
            return;
        }
        arrayMap.removeLast();
    }

    @Override // org.xml.sax.helpers.DefaultHandler
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        List list;
        String str4 = null;
        ArrayDeque arrayMap = this.stack;
        StyleFrame styleFrame2 = (StyleFrame) arrayMap.lastOrNull();
        // Root frame when nothing is open: no classes, no id, scale 1, zero offset, transform
        // known.
        StyleFrame styleFrame3 = styleFrame2 == null ? new StyleFrame(Collections.emptyList(), null, 1.0d, 0.0d, 0.0d, true) : styleFrame2;
        // d, d2, d3, z, str5 and list2 all come from the parent frame; the path and rect cases
        // below test the parent's classes and id, not the current element's.
        double d = styleFrame3.offsetY;
        double d2 = styleFrame3.offsetX;
        String str5 = styleFrame3.id;
        boolean z = styleFrame3.transformKnown;
        double d3 = styleFrame3.scale;
        List list2 = styleFrame3.classes;
        String value = attributes.getValue("class");
        if (value == null) {
            list = Collections.emptyList();
        } else {
            // Classes are split on spaces, tabs and newlines, and empty pieces from repeated
            // separators are dropped.
            list = TextUtilsKt.split(value, new char[]{' ', '\t', '\n'}, 6);
        }
        Iterable iterable = list == null ? Collections.emptyList() : list;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (((String) obj).length() > 0) {
                arrayList.add(obj);
            }
        }
        // By default the new frame inherits the parent's transform unchanged.
        StyleFrame styleFrame4 = new StyleFrame(arrayList, attributes.getValue("id"), styleFrame3.scale, styleFrame3.offsetX, styleFrame3.offsetY, styleFrame3.transformKnown);
        // Each case value is the hashCode of the tag name then compared with equals, so a
        // colliding name falls through to break.
        switch (str3.hashCode()) {
            case 103:
                if (!str3.equals("g")) {
                    break;
                }
                String value2 = attributes.getValue("transform");
                if (value2 == null || (str4 = TextUtilsKt.trim(value2).toString()) == null) {
                    break;
                }
                MatchResult match = translatePattern.matchEntire(str4);
                StyleFrame styleFrame;
                // Any transform other than a plain translate marks the frame, and through
                // inheritance all its descendants, as transformKnown false, which stops their
                // paths and rects being recorded.
                if (match == null) {
                    styleFrame = new StyleFrame(arrayList, styleFrame4.id, d3, d2, d, false);
                } else {
                    double parseDouble = Double.parseDouble((String) match.getGroupValues().get(1));
                    CharSequence charSequence = (CharSequence) match.getGroupValues().get(2);
                    if (charSequence.length() == 0) {
                        charSequence = "0";
                    }
                    // The translate is scaled by the parent scale before being added; e.g. parent
                    // scale 2 and offset (10, 5) with translate(3, 4) gives offset (16, 13).
                    styleFrame = new StyleFrame(arrayList, styleFrame4.id, d3, d2 + (parseDouble * d3), d + (Double.parseDouble((String) charSequence) * d3), z);
                }
                styleFrame4 = styleFrame;
                break;
            case 114276:
                if (!str3.equals("svg")) {
                    break;
                }
                // The outermost svg sets the viewport; nested ones map their viewBox into it.
                if (arrayMap.isEmpty()) {
                    String value3 = attributes.getValue("width");
                    Double width;
                    // An optional px suffix is removed before parsing.
                    this.viewportWidth = (value3 != null && (width = StringsKt.toDoubleOrNull(TextUtilsKt.removeSuffix(value3, "px"))) != null) ? width.doubleValue() : 0.0d;
                    String value4 = attributes.getValue("height");
                    Double height;
                    this.viewportHeight = (value4 != null && (height = StringsKt.toDoubleOrNull(TextUtilsKt.removeSuffix(value4, "px"))) != null) ? height.doubleValue() : 0.0d;
                } else {
                    String value5 = attributes.getValue("viewBox");
                    ArrayList parseViewBox = null;
                    if (value5 != null) {
                        String trimmed = TextUtilsKt.trim(value5).toString();
                        // Values may be separated by any run of whitespace or commas; tokens that
                        // are not numbers are dropped, so the box is used only if exactly four
                        // numbers remain.
                        Pattern pattern = Pattern.compile("[\\s,]+");
                        TextUtilsKt.reset(0);
                        Matcher matcher = pattern.matcher(trimmed);
                        Iterable parts;
                        if (!matcher.find()) {
                            parts = Collections.singletonList(trimmed.toString());
                        } else {
                            ArrayList pieces = new ArrayList(10);
                            int start = 0;
                            do {
                                pieces.add(trimmed.subSequence(start, matcher.start()).toString());
                                start = matcher.end();
                            } while (matcher.find());
                            pieces.add(trimmed.subSequence(start, trimmed.length()).toString());
                            parts = pieces;
                        }
                        parseViewBox = new ArrayList();
                        for (Object part : parts) {
                            Double number = StringsKt.toDoubleOrNull((String) part);
                            if (number != null) {
                                parseViewBox.add(number);
                            }
                        }
                    }
                    if (parseViewBox != null && parseViewBox.size() == 4 && !(((Number) parseViewBox.get(2)).doubleValue() <= 0.0d) && !(((Number) parseViewBox.get(3)).doubleValue() <= 0.0d) && !(this.viewportWidth <= 0.0d) && !(this.viewportHeight <= 0.0d)) {
                        // Fits the viewBox inside the viewport using the smaller ratio and centres
                        // it: for viewport 200 × 100 and viewBox 0 0 100 100, scale is min(2, 1) =
                        // 1, x offset (200 − 100) / 2 − 0 = 50 and y offset 0.
                        double min = Math.min(this.viewportWidth / ((Number) parseViewBox.get(2)).doubleValue(), this.viewportHeight / ((Number) parseViewBox.get(3)).doubleValue());
                        double doubleValue = ((this.viewportWidth - (((Number) parseViewBox.get(2)).doubleValue() * min)) / 2.0d) - (((Number) parseViewBox.get(0)).doubleValue() * min);
                        double doubleValue2 = ((this.viewportHeight - (((Number) parseViewBox.get(3)).doubleValue() * min)) / 2.0d) - (((Number) parseViewBox.get(1)).doubleValue() * min);
                        double d4 = styleFrame4.scale;
                        // The nested mapping is composed with the inherited one: scales multiply,
                        // and the new offset is scaled by the parent scale before the parent
                        // offset is added.
                        styleFrame4 = new StyleFrame(arrayList, styleFrame4.id, d4 * min, (doubleValue * d4) + styleFrame4.offsetX, (doubleValue2 * d4) + styleFrame4.offsetY, styleFrame4.transformKnown);
                    }
                }
                break;
            case 3433509:
                // Only paths whose parent has class staff, a known transform and a non-null id
                // count; that parent id is the key in staffBounds.
                if (!str3.equals("path") || !list2.contains("staff") || !z || str5 == null) {
                    break;
                }
                String value6 = attributes.getValue("d");
                if (value6 != null) {
                    str4 = TextUtilsKt.trim(value6).toString();
                }
                if (str4 == null) {
                    str4 = "";
                }
                MatchResult match2 = pathPattern.matchEntire(str4);
                if (match2 == null) {
                    break;
                }
                MatchResult groups = match2.getDestructured().getMatch();
                List range = groups.getGroupValues().subList(1, groups.getGroupValues().size());
                ArrayList arrayList2 = new ArrayList(range.size());
                Iterator it = range.iterator();
                while (it.hasNext()) {
                    arrayList2.add(Double.valueOf(Double.parseDouble((String) it.next())));
                }
                double doubleValue3 = ((Number) arrayList2.get(0)).doubleValue();
                double doubleValue4 = ((Number) arrayList2.get(1)).doubleValue();
                double doubleValue5 = ((Number) arrayList2.get(2)).doubleValue();
                double doubleValue6 = ((Number) arrayList2.get(3)).doubleValue();
                // The segment's box uses the smaller endpoint for position and the absolute
                // difference for size: M 10 20 L 110 20 with scale 2 and offset (5, 0) gives x 25,
                // y 40, width 200, height 0.
                double min2 = (Math.min(doubleValue3, doubleValue5) * d3) + d2;
                double min3 = (Math.min(doubleValue4, doubleValue6) * d3) + d;
                PageRect pageRect = new PageRect(min2, min3, Math.abs(doubleValue5 - doubleValue3) * d3, Math.abs(doubleValue6 - doubleValue4) * d3);
                PageRect previous = (PageRect) this.staffBounds.get(str5);
                // Further paths under the same staff id are unioned into the stored rectangle.
                this.staffBounds.put(str5, previous != null ? previous.union(pageRect) : pageRect);
                break;
            case 3496420:
                if (!str3.equals("rect") || !list2.contains("bounding-box") || !z) {
                    break;
                }
                // The parent's id must be "bbox-" followed by the id of the element it bounds.
                StyleFrame styleFrame5 = (StyleFrame) CollectionsKt.getOrNull(arrayMap, arrayMap.size() - 2);
                if (styleFrame5 == null) {
                    break;
                }
                List list3 = styleFrame5.classes;
                String str6 = styleFrame5.id;
                if (str6 == null) {
                    break;
                }
                if (!Objects.equals(str5, "bbox-".concat(str6))) {
                    str6 = null;
                }
                if (str6 == null) {
                    break;
                }
                // note or rest takes precedence over staff when the grandparent carries both
                // classes; any other class set records nothing.
                ElementKind elementKind = (list3.contains("note") || list3.contains("rest")) ? ElementKind.Note : list3.contains("staff") ? ElementKind.Staff : null;
                if (elementKind == null) {
                    break;
                }
                // Missing x, y, width or height read as 0 before scaling and offsetting.
                PageRect pageRect2 = new PageRect((readDoubleAttribute(attributes, "x") * d3) + d2, (readDoubleAttribute(attributes, "y") * d3) + d, readDoubleAttribute(attributes, "width") * d3, readDoubleAttribute(attributes, "height") * d3);
                String str7;
                // A staff box is its own staff; a note or rest takes the id of the nearest open
                // frame with class staff, searched from the top of the stack down, or null if
                // none.
                if (elementKind == ElementKind.Staff) {
                    str7 = str6;
                } else {
                    str7 = null;
                    ListIterator staffIterator = arrayMap.listIterator(arrayMap.size());
                    while (staffIterator.hasPrevious()) {
                        StyleFrame frame = (StyleFrame) staffIterator.previous();
                        if (frame.classes.contains("staff")) {
                            str7 = frame.id;
                            break;
                        }
                    }
                }
                String str8 = null;
                // The system id is likewise the nearest open frame with class system, or null.
                ListIterator systemIterator = arrayMap.listIterator(arrayMap.size());
                while (systemIterator.hasPrevious()) {
                    StyleFrame frame = (StyleFrame) systemIterator.previous();
                    if (frame.classes.contains("system")) {
                        str8 = frame.id;
                        break;
                    }
                }
                // The fifth field is left null here and filled for staff Items by
                // resolveStaffElements.
                this.elements.add(new Item(str6, elementKind, pageRect2, str7, null, str8));
                break;
            default:
                break;
        }
        // Every start tag pushes a frame, including those whose case broke out early, so pushes
        // and the pops in endElement stay balanced.
        arrayMap.addLast(styleFrame4);
    }
}
