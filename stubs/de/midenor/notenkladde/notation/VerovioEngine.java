// Stand-in for the native notation engine behind de.midenor.notenkladde.notation.Verovio (the
// Verovio toolkit in libnotenkladde_verovio, which no registry serves): a plain Java engine with
// the same calls as Verovio's native methods (create, load, pageCount, renderSvg, redoLayout,
// pageWithElement, select, setOptions, destroy), keyed by the same kind of handle. It lays a
// MusicXML score (plain or compressed .mxl) out into pages of simple SVG: the parts' staves in
// systems of whole measures, with bar lines, measure numbers, note heads placed by pitch and rests,
// enough for the notation screen to run; it does no engraving beyond that. Like Verovio, it lays
// out in fixed units and scales only its output (pageWidth·scale/100 pixels wide), gives notes,
// rests, staves and systems ids, writes their bounding boxes when svgBoundingBoxes is set, and the
// title and composer on page 1 with header "auto".
package de.midenor.notenkladde.notation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class VerovioEngine {

    private static final Map<Long, VerovioEngine> ENGINES = new HashMap<>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    /** Staff space in layout units (pixels at scale 100); Verovio's unit, 9, is half of it. */
    private static final double UNIT = 18.0;

    /** One measure of one part: its number, its xml:id and what it holds. */
    private static final class Measure {
        String number;
        String id;
        final List<Note> notes = new ArrayList<>();
    }

    /** A note or rest: pitch as a diatonic step count from C0 (none for a rest), and its id. */
    private static final class Note {
        boolean rest;
        int diatonic;
        boolean chord;
        String id;
    }

    private final List<List<Measure>> parts = new ArrayList<>();
    private String title = "";
    private String composer = "";
    private boolean boundingBoxes;
    private boolean header = true;
    private int pageWidth = 2100;
    private int pageHeight = 2970;
    private int scale = 40;
    private int firstMeasure = 0;
    private int lastMeasure = Integer.MAX_VALUE;
    /** Per page, per system, the indices of the measures it holds. */
    private final List<List<int[]>> pages = new ArrayList<>();

    // The native calls.

    public static long create(byte[] resourceZipBytes) {
        // resourceZipBytes is ignored: this engine draws plain shapes, not the music-font glyphs
        // that Verovio loads from its resources.
        long handle = NEXT_HANDLE.getAndIncrement();
        synchronized (ENGINES) {
            ENGINES.put(handle, new VerovioEngine());
        }
        return handle;
    }

    public static boolean load(long handle, byte[] musicXmlBytes) {
        VerovioEngine engine = engine(handle);
        try {
            engine.read(musicXmlBytes);
        } catch (Exception e) {
            engine.parts.clear();
            engine.layout();
            return false;
        }
        engine.layout();
        return true;
    }

    public static int pageCount(long handle) {
        return engine(handle).pages.size();
    }

    public static byte[] renderSvg(long handle, int pageOneBased) {
        return engine(handle).svg(pageOneBased - 1).getBytes(StandardCharsets.UTF_8);
    }

    public static void redoLayout(long handle) {
        engine(handle).layout();
    }

    public static int pageWithElement(long handle, byte[] xmlId) {
        return engine(handle).pageOf(new String(xmlId, StandardCharsets.UTF_8));
    }

    public static boolean select(long handle, byte[] optionsJsonUtf8) {
        return engine(handle).select(new String(optionsJsonUtf8, StandardCharsets.UTF_8));
    }

    public static boolean setOptions(long handle, byte[] optionsJsonUtf8) {
        return engine(handle).options(new String(optionsJsonUtf8, StandardCharsets.UTF_8));
    }

    public static void destroy(long handle) {
        synchronized (ENGINES) {
            ENGINES.remove(handle);
        }
    }

    private static VerovioEngine engine(long handle) {
        synchronized (ENGINES) {
            VerovioEngine engine = ENGINES.get(handle);
            if (engine == null) throw new IllegalStateException("No engine with handle " + handle);
            return engine;
        }
    }

    // Reading.

    private void read(byte[] bytes) throws Exception {
        byte[] xml = bytes.length > 1 && bytes[0] == 'P' && bytes[1] == 'K' ? unzip(bytes) : bytes;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(false);
        factory.setValidating(false);
        try {
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (Exception notSupported) {
            // A parser without that feature does not fetch the DTD either.
        }
        DocumentBuilder builder = factory.newDocumentBuilder();
        builder.setEntityResolver((publicId, systemId) -> new org.xml.sax.InputSource(new ByteArrayInputStream(new byte[0])));
        Document document = builder.parse(new ByteArrayInputStream(xml));
        parts.clear();
        title = firstText(document, "work-title");
        if (title.isEmpty()) title = firstText(document, "movement-title");
        composer = "";
        NodeList creators = document.getElementsByTagName("creator");
        for (int c = 0; c < creators.getLength(); c++) {
            if (((Element) creators.item(c)).getAttribute("type").equals("composer")) composer = creators.item(c).getTextContent().trim();
        }
        NodeList partNodes = document.getElementsByTagName("part");
        for (int p = 0; p < partNodes.getLength(); p++) {
            List<Measure> measures = new ArrayList<>();
            for (Element m : children((Element) partNodes.item(p), "measure")) {
                Measure measure = new Measure();
                measure.number = m.getAttribute("number");
                measure.id = idOf(m, "m" + p + "-" + measures.size());
                // Only a measure's direct note children count, and backup, forward, voices and
                // durations are ignored. A second voice's notes therefore follow the first voice's
                // in one row, where Verovio lays the voices out together.
                for (Element n : children(m, "note")) {
                    Note note = new Note();
                    note.id = idOf(n, measure.id + "-n" + measure.notes.size());
                    note.chord = !children(n, "chord").isEmpty();
                    List<Element> pitch = children(n, "pitch");
                    if (pitch.isEmpty()) {
                        note.rest = true;
                    } else {
                        String step = text(pitch.get(0), "step");
                        int octave = Integer.parseInt(text(pitch.get(0), "octave").trim());
                        note.diatonic = octave * 7 + "CDEFGAB".indexOf(step.trim().toUpperCase(Locale.ROOT));
                    }
                    measure.notes.add(note);
                }
                measures.add(measure);
            }
            parts.add(measures);
        }
    }

    /** The score file inside a compressed MusicXML (.mxl): the first XML file outside META-INF. */
    private static byte[] unzip(byte[] bytes) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                if (!name.startsWith("META-INF") && (name.endsWith(".xml") || name.endsWith(".musicxml"))) {
                    return readAll(zip);
                }
            }
        }
        throw new IOException("No score in the compressed MusicXML");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static List<Element> children(Element parent, String tag) {
        List<Element> result = new ArrayList<>();
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && ((Element) child).getTagName().equals(tag)) result.add((Element) child);
        }
        return result;
    }

    private static String text(Element parent, String tag) {
        List<Element> found = children(parent, tag);
        return found.isEmpty() ? "" : found.get(0).getTextContent();
    }

    /** The element's id, else one made from its place in the score, so it stays the same from load to load. */
    private static String idOf(Element element, String made) {
        String id = element.getAttribute("xml:id");
        if (id.isEmpty()) id = element.getAttribute("id");
        return id.isEmpty() ? made : id;
    }

    private static String firstText(Document document, String tag) {
        NodeList found = document.getElementsByTagName(tag);
        return found.getLength() == 0 ? "" : found.item(0).getTextContent().trim();
    }

    // Options and selection.

    private boolean options(String json) {
        // Only these five keys are read, each at its first pattern match anywhere in the text, and
        // this returns true even for text that is not JSON. Verovio's setOptions parses the JSON,
        // returns false when it cannot, and knows many more options.
        pageWidth = intOption(json, "pageWidth", pageWidth);
        pageHeight = intOption(json, "pageHeight", pageHeight);
        scale = Math.max(1, intOption(json, "scale", scale));
        Matcher boxes = Pattern.compile("\"svgBoundingBoxes\"\\s*:\\s*(true|false)").matcher(json);
        if (boxes.find()) boundingBoxes = boxes.group(1).equals("true");
        Matcher head = Pattern.compile("\"header\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        if (head.find()) header = !head.group(1).equals("none");
        return true;
    }

    private static int intOption(String json, String key, int fallback) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(-?[0-9.]+)").matcher(json);
        return m.find() ? (int) Math.round(Double.parseDouble(m.group(1))) : fallback;
    }

    /** {"measureRange": "a-b"} (1-based, "start" and "end" allowed) or "" for the whole score. */
    private boolean select(String json) {
        firstMeasure = 0;
        lastMeasure = Integer.MAX_VALUE;
        Matcher m = Pattern.compile("\"measureRange\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        if (!m.find()) return json.trim().isEmpty();
        String range = m.group(1).trim();
        String[] ends = range.split("-", 2);
        try {
            firstMeasure = ends[0].trim().equals("start") ? 0 : Integer.parseInt(ends[0].trim()) - 1;
            String last = ends.length > 1 ? ends[1].trim() : ends[0].trim();
            lastMeasure = last.equals("end") ? Integer.MAX_VALUE : Integer.parseInt(last) - 1;
        } catch (NumberFormatException e) {
            firstMeasure = 0;
            lastMeasure = Integer.MAX_VALUE;
            return false;
        }
        return true;
    }

    // Layout.

    private int measureCount() {
        int count = 0;
        for (List<Measure> part : parts) count = Math.max(count, part.size());
        return count;
    }

    private double unit() {
        return UNIT;
    }

    /** Room for the title and composer at the top of page 1. */
    private double headerHeight() {
        return header && !(title.isEmpty() && composer.isEmpty()) ? 6 * unit() : 0;
    }

    /** Each staff takes 8 staff spaces (4 for its lines, room above and below), 2 more between systems. */
    private double systemHeight() {
        return Math.max(1, parts.size()) * 8 * unit() + 2 * unit();
    }

    /** Whole measures fill systems across the page width, systems fill pages down its height. */
    private void layout() {
        pages.clear();
        int last = Math.min(lastMeasure, measureCount() - 1);
        double unit = unit();
        double margin = 2 * unit;
        double usableWidth = Math.max(unit, pageWidth - 2 * margin);
        double usableHeight = Math.max(unit, pageHeight - 2 * margin);
        // A measure takes at least 10 staff spaces of width.
        int perSystem = Math.max(1, (int) (usableWidth / (10 * unit)));
        int perPage = Math.max(1, (int) (usableHeight / systemHeight()));
        int perFirstPage = Math.max(1, (int) ((usableHeight - headerHeight()) / systemHeight()));
        List<int[]> page = new ArrayList<>();
        for (int start = Math.max(0, firstMeasure); start <= last; start += perSystem) {
            int end = Math.min(last, start + perSystem - 1);
            page.add(new int[] {start, end});
            if (page.size() == (pages.isEmpty() ? perFirstPage : perPage)) {
                pages.add(page);
                page = new ArrayList<>();
            }
        }
        if (!page.isEmpty() || pages.isEmpty()) pages.add(page);
    }

    private int pageOf(String xmlId) {
        for (int p = 0; p < pages.size(); p++) {
            for (int[] system : pages.get(p)) {
                for (List<Measure> part : parts) {
                    for (int i = system[0]; i <= system[1] && i < part.size(); i++) {
                        Measure measure = part.get(i);
                        if (xmlId.equals(measure.id)) return p + 1;
                        for (Note note : measure.notes) {
                            if (xmlId.equals(note.id)) return p + 1;
                        }
                    }
                }
            }
        }
        return 0;
    }

    // Drawing.

    /** Verovio's form: an outer svg sized in pixels around an inner one in layout units. */
    private String svg(int pageIndex) {
        double unit = unit();
        double margin = 2 * unit;
        StringBuilder out = new StringBuilder();
        out.append(String.format(Locale.ROOT, "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"%.2fpx\" height=\"%.2fpx\">"
                + "<svg viewBox=\"0 0 %d %d\">", pageWidth * scale / 100.0, pageHeight * scale / 100.0, pageWidth, pageHeight));
        if (pageIndex < 0 || pageIndex >= pages.size()) return out.append("</svg></svg>").toString();
        double width = pageWidth - 2 * margin;
        double y = margin;
        if (pageIndex == 0 && headerHeight() > 0) {
            out.append(String.format(Locale.ROOT, "<g class=\"pgHead\"><text x=\"%.1f\" y=\"%.1f\" font-size=\"%.1f\" text-anchor=\"middle\">%s</text>"
                    + "<text x=\"%.1f\" y=\"%.1f\" font-size=\"%.1f\" text-anchor=\"end\">%s</text></g>",
                    pageWidth / 2.0, y + 2.5 * unit, 2.5 * unit, escape(title), margin + width, y + 4.5 * unit, 1.5 * unit, escape(composer)));
            y += headerHeight();
        }
        for (int[] system : pages.get(pageIndex)) {
            out.append("<g id=\"system-").append(system[0]).append("\" class=\"system\">");
            int count = system[1] - system[0] + 1;
            double measureWidth = width / count;
            for (int p = 0; p < Math.max(1, parts.size()); p++) {
                double top = y + p * 8 * unit + 2 * unit;
                String staffId = "staff-" + p + "-" + system[0];
                out.append("<g id=\"").append(staffId).append("\" class=\"staff\">");
                box(out, staffId, margin, top, width, 4 * unit);
                for (int line = 0; line < 5; line++) {
                    double ly = top + line * unit;
                    out.append(String.format(Locale.ROOT, "<path d=\"M%.1f %.1f L%.1f %.1f\" stroke=\"black\" stroke-width=\"%.1f\"/>",
                            margin, ly, margin + width, ly, unit / 10));
                }
                for (int i = 0; i < count; i++) {
                    double x = margin + i * measureWidth;
                    Measure measure = p < parts.size() && system[0] + i < parts.get(p).size() ? parts.get(p).get(system[0] + i) : null;
                    out.append("<g class=\"measure\"");
                    if (measure != null) out.append(" id=\"").append(escape(measure.id)).append('"');
                    out.append('>');
                    if (p == 0 && measure != null) {
                        out.append(String.format(Locale.ROOT, "<text x=\"%.1f\" y=\"%.1f\" font-size=\"%.1f\">%s</text>",
                                x, top - unit, 1.5 * unit, escape(measure.number)));
                    }
                    out.append(String.format(Locale.ROOT, "<path d=\"M%.1f %.1f V%.1f\" stroke=\"black\" stroke-width=\"%.1f\"/>",
                            x + measureWidth, top, top + 4 * unit, unit / 8));
                    if (measure != null) notes(out, measure, x, measureWidth, top, unit);
                    out.append("</g>");
                }
                out.append("</g>");
            }
            out.append("</g>");
            y += systemHeight();
        }
        return out.append("</svg></svg>").toString();
    }

    /** Verovio's bounding-box group of the element id, when asked for. */
    private void box(StringBuilder out, String id, double x, double y, double width, double height) {
        if (!boundingBoxes) return;
        out.append(String.format(Locale.ROOT, "<g id=\"bbox-%s\" class=\"bounding-box\"><rect x=\"%.1f\" y=\"%.1f\" width=\"%.1f\" height=\"%.1f\"/></g>",
                escape(id), x, y, width, height));
    }

    /** Note heads by pitch on a treble staff (E4 on the bottom line), rests as small bars. */
    private void notes(StringBuilder out, Measure measure, double x, double width, double top, double unit) {
        int slots = 0;
        for (Note note : measure.notes) if (!note.chord) slots++;
        // Notes are spaced evenly by count, with a chord note sharing its chord's slot, rather
        // than by duration as Verovio spaces them.
        double step = width / (Math.max(1, slots) + 1);
        int slot = 0;
        for (Note note : measure.notes) {
            if (!note.chord) slot++;
            double nx = x + slot * step;
            out.append("<g id=\"").append(escape(note.id)).append("\" class=\"").append(note.rest ? "rest" : "note").append("\">");
            if (note.rest) {
                box(out, note.id, nx - unit / 2, top + 1.5 * unit, unit, unit / 2);
                out.append(String.format(Locale.ROOT, "<rect x=\"%.1f\" y=\"%.1f\" width=\"%.1f\" height=\"%.1f\"/>",
                        nx - unit / 2, top + 1.5 * unit, unit, unit / 2));
            } else {
                // Every staff is read as treble and alterations are never read. So G4 (diatonic
                // 32) lands 2 steps above E4's bottom line, at top + 3 units, whatever the clef;
                // Verovio places note heads by the clef in force and draws the accidentals.
                int fromBottomLine = note.diatonic - (4 * 7 + 2);
                double ny = top + 4 * unit - fromBottomLine * unit / 2;
                box(out, note.id, nx - 0.6 * unit, ny - 0.45 * unit, 1.2 * unit, 0.9 * unit);
                out.append(String.format(Locale.ROOT, "<ellipse cx=\"%.1f\" cy=\"%.1f\" rx=\"%.1f\" ry=\"%.1f\"/>",
                        nx, ny, 0.6 * unit, 0.45 * unit));
            }
            out.append("</g>");
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
