/*
 * Reads and writes an annotations document as JSON. parse decodes UTF-8 bytes into an
 * AnnotationSet: strokes that parse, the JSON text of strokes that fail, an optional page size, a
 * schema version, and every unhandled top-level entry as raw text. serialize builds the object
 * back from an AnnotationSet, writing each stroke's anchor, layer, brush, color, width and points.
 * It appends the failed strokes, adds the page size and merges in the extras, then encodes the
 * result with the static encoder.
 */
package unnamed;

import java.nio.charset.CharacterCodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import kotlinx.serialization.SerializationException;

public final class StrokesJson {
    /**
     * Built once and used by every serialize call.
     */
    public static final JsonEncoder annotationSerializer = SharedHelpers.buildPrettyPrinter(new JsonValueMapper((byte) 1));

    /**
     * Only bad UTF-8, invalid JSON or a non-object root throw AnnotationFormatException; a bad
     * stroke or an unreadable page size is absorbed instead.
     */
    public static AnnotationSet parse(byte[] bytes) throws AnnotationFormatException {
        String text;
        try {
            // newDecoder reports malformed input by default, so invalid bytes raise
            // CharacterCodingException instead of being replaced.
            text = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            throw new AnnotationFormatException("Annotations file is not UTF-8 text", e);
        }
        JsonElement root;
        try {
            // A leading byte-order mark is removed before parsing.
            root = JsonParser.DEFAULT.parse(TextUtilsKt.removePrefix(text, "\ufeff"));
        } catch (SerializationException e) {
            throw new AnnotationFormatException("Annotations file is not valid JSON", e);
        }
        JsonMap jsonMap = root instanceof JsonMap ? (JsonMap) root : null;
        if (jsonMap == null) {
            throw new AnnotationFormatException("Annotations file must contain a JSON object", null);
        }
        ArrayList strokes = new ArrayList<>();
        ArrayList failedStrokes = new ArrayList<>();
        Object strokesValue = jsonMap.get("strokes");
        // A missing or non-array strokes value yields an empty stroke list, not an error.
        JsonList strokesList = strokesValue instanceof JsonList ? (JsonList) strokesValue : null;
        Iterable strokeValues = strokesList != null ? strokesList : EmptyLists.INSTANCE;
        // Each stroke is parsed on its own; one that throws any Exception is kept as its JSON
        // text, so serialize can write it back unchanged.
        for (Object element : strokeValues) {
            JsonElement next = (JsonElement) element;
            try {
                strokes.add(ThrowableUtil.parseStrokeObject(JsonElements.unwrap(next)));
            } catch (Exception e) {
                failedStrokes.add(next.toString());
            }
        }
        // writtenPage takes precedence; textPage is read only when writtenPage is absent.
        JsonElement pageValue = (JsonElement) jsonMap.get("writtenPage");
        if (pageValue == null) {
            pageValue = (JsonElement) jsonMap.get("textPage");
        }
        PageSize pageSize;
        if (pageValue != null) {
            Object pageResult;
            // A missing or mistyped width or height becomes a Failure result, which turns into a
            // null page size rather than an error.
            try {
                JsonObjectReader pageFields = new JsonObjectReader(JsonElements.unwrap(pageValue));
                double width = ((Number) pageFields.readRequired("width", new JsonValueMapper((byte) 2))).doubleValue();
                double height = ((Number) pageFields.readRequired("height", new JsonValueMapper((byte) 3))).doubleValue();
                pageResult = new PageSize(width, height);
            } catch (Throwable th) {
                pageResult = CoroutineErrors.failure(th);
            }
            pageSize = (PageSize) (pageResult instanceof kotlin.Result.Failure ? null : pageResult);
        } else {
            pageSize = null;
        }

        Object versionValue = jsonMap.get("schemaVersion");
        JsonPrimitive displayValue = versionValue instanceof JsonPrimitive ? (JsonPrimitive) versionValue : null;
        Integer parsedVersion;
        int version;
        // A missing, non-primitive or non-integer schemaVersion counts as 1.
        if (displayValue != null && (parsedVersion = JsonElements.intOrNull(displayValue)) != null) {
            version = parsedVersion;
        } else {
            version = 1;
        }
        // The version is raised to at least 3: a stored 1 or 2 reads as 3, while a stored 5 stays
        // 5.
        int schemaVersion = Math.max(version, 3);

        // Keys read above are dropped; every other top-level entry is kept as raw JSON text.
        String[] knownKeys = {"schemaVersion", jsonMap.get("strokes") instanceof JsonList ? "strokes" : null};
        LinkedHashSet handledKeys = new LinkedHashSet<>();
        // The bound 2 matches the length of knownKeys.
        for (int i = 0; i < 2; i++) {
            String key = knownKeys[i];
            if (key != null) {
                handledKeys.add(key);
            }
        }
        LinkedHashSet removedKeys = new LinkedHashSet(handledKeys);
        // Page keys are removed only when a page size was read, so an unreadable page object
        // survives in the extras. Both names go together, including a textPage that sat beside a
        // used writtenPage.
        removedKeys.addAll(pageSize != null ? Arrays.asList("writtenPage", "textPage") : Collections.emptySet());
        // The copy keeps the original key order, since LinkedHashMap preserves insertion order.
        LinkedHashMap remaining = new LinkedHashMap<>(jsonMap);
        Collection remainingKeys = remaining.keySet();
        remainingKeys.removeAll(removedKeys);
        Map readOnly = Collections.unmodifiableMap(remaining);
        Map extras = new LinkedHashMap<>(MapUtilsKt.mapCapacity(readOnly.size()));
        for (Map.Entry entry : (Set<Map.Entry>) readOnly.entrySet()) {
            // Each remaining value is stored as its JSON text, to be decoded again when serialize
            // merges it back in.
            extras.put(entry.getKey(), ((JsonElement) entry.getValue()).toString());
        }
        return new AnnotationSet(strokes, schemaVersion, failedStrokes, extras, pageSize);
    }

    /**
     * Each stroke becomes one object whose anchor keys depend on the anchor kind: page; line and
     * offset; element; music; or text.
     */
    public static String serialize(AnnotationSet set) {
        Iterable strokes = set.strokes;
        ArrayList strokeJson = new ArrayList<>(ListUtils.sizeOrDefault(strokes, 10));
        for (InkStroke stroke : (Iterable<InkStroke>) strokes) {
            Anchor anchor = stroke.anchor;
            RenderOptions textAnchor = RenderOptions.TEXT;
            MusicOptions musicAnchor = MusicOptions.INSTANCE;
            Map anchorJson;
            if (anchor instanceof PageNumber) {
                anchorJson = Collections.singletonMap("page", JsonElements.ofNumber(((PageNumber) anchor).page));
            } else if (anchor instanceof LineOffset) {
                LineOffset offsetAnchor = (LineOffset) anchor;
                anchorJson = MapUtilsKt.mapOf(
                        new ExportResult("line", JsonElements.ofNumber(offsetAnchor.line)),
                        new ExportResult("offset", JsonElements.ofNumber(offsetAnchor.offset)));
            } else if (anchor instanceof ElementId) {
                anchorJson = Collections.singletonMap("element", JsonElements.ofString(((ElementId) anchor).id));
            } else if (Equality.areEqual(anchor, musicAnchor)) {
                // Music anchor: the names collected from the stroke form the music array. When the
                // stroke has a common shape, an at array of its raw numbers against those names is
                // put before it.
                List musicNames = ThrowableUtil.collectNames(stroke);
                ArrayList musicValues = new ArrayList<>(ListUtils.sizeOrDefault(musicNames, 10));
                Iterator iterator = musicNames.iterator();
                while (iterator.hasNext()) {
                    musicValues.add(JsonElements.ofString((String) iterator.next()));
                }
                JsonList musicJson = new JsonList();
                musicJson.content = musicValues;
                Map musicMap = Collections.singletonMap("music", musicJson);
                Shape placement = ThrowableUtil.commonShape(stroke);
                ExportResult atPair;
                if (placement != null) {
                    List placed = ThrowableUtil.toRawNumbers((ChordEntry) placement, musicNames);
                    JsonList atJson = new JsonList();
                    atJson.content = placed;
                    atPair = new ExportResult("at", atJson);
                } else {
                    atPair = null;
                }
                anchorJson = plusPairs(CollectionUtilsKt.listOfNotNull(atPair), musicMap);
            } else {
                // An anchor matching no known kind goes to noWhenBranchMatched, and serialize
                // returns null.
                if (!Equality.areEqual(anchor, textAnchor)) {
                    Errors.noWhenBranchMatched();
                    return null;
                }
                // Text anchor: the same as music, but with text names and index values from
                // toIndexValues.
                List textLines = ThrowableUtil.collectTextNames(stroke);
                ArrayList textValues = new ArrayList<>(ListUtils.sizeOrDefault(textLines, 10));
                Iterator iterator = textLines.iterator();
                while (iterator.hasNext()) {
                    textValues.add(JsonElements.ofString((String) iterator.next()));
                }
                JsonList textJson = new JsonList();
                textJson.content = textValues;
                Map textMap = Collections.singletonMap("text", textJson);
                Shape placement = ThrowableUtil.commonShape(stroke);
                ExportResult atPair;
                if (placement != null) {
                    List placed = ThrowableUtil.toIndexValues((DiagramModel) placement, textLines);
                    JsonList atJson = new JsonList();
                    atJson.content = placed;
                    atPair = new ExportResult("at", atJson);
                } else {
                    atPair = null;
                }
                anchorJson = plusPairs(CollectionUtilsKt.listOfNotNull(atPair), textMap);
            }
            String layer = stroke.layer;
            ExportResult layerPair;
            if (layer != null) {
                layerPair = new ExportResult("layer", JsonElements.ofString(layer));
            } else {
                layerPair = null;
            }
            // When present, layer is the first key, ahead of the anchor keys.
            Map withLayer = plusPairs(CollectionUtilsKt.listOfNotNull(layerPair), anchorJson);
            // The brush is written as its enum constant name in lower case; Locale.ROOT keeps this
            // the same on every device locale.
            String lowerCase = stroke.brush.name().toLowerCase(Locale.ROOT);
            ExportResult brushPair = new ExportResult("brush", JsonElements.ofString(lowerCase));
            ExportResult colorPair = new ExportResult("color", JsonElements.ofString(AnnotationGrouper.colorToName(stroke.color)));
            ExportResult widthPair = new ExportResult("width", JsonElements.ofNumber(ThrowableUtil.roundToDecimals(stroke.width, 5)));
            Iterable points = stroke.points;
            JsonList pointsJson;
            // A text or music stroke without a common shape carries a placement in every point.
            // Text points put their index values before the usual point values.
            if (Equality.areEqual(anchor, textAnchor) && ThrowableUtil.commonShape(stroke) == null) {
                List textLines = ThrowableUtil.collectTextNames(stroke);
                ArrayList pointValues = new ArrayList<>(ListUtils.sizeOrDefault(points, 10));
                for (InkPoint point : (Iterable<InkPoint>) points) {
                    Shape shape = point.shape;
                    ArrayList pointValue = CollectionUtils.concat(
                            ThrowableUtil.toIndexValues((DiagramModel) shape, textLines),
                            ThrowableUtil.toPointValues(point));
                    JsonList pointJson = new JsonList();
                    pointJson.content = pointValue;
                    pointValues.add(pointJson);
                }
                pointsJson = new JsonList();
                pointsJson.content = pointValues;
            } else if (Equality.areEqual(anchor, musicAnchor) && ThrowableUtil.commonShape(stroke) == null) {
                List musicNames = ThrowableUtil.collectNames(stroke);
                ArrayList pointValues = new ArrayList<>(ListUtils.sizeOrDefault(points, 10));
                for (InkPoint point : (Iterable<InkPoint>) points) {
                    Shape shape = point.shape;
                    List placed = ThrowableUtil.toRawNumbers((ChordEntry) shape, musicNames);
                    Number weight = point.pressure;
                    ArrayList pointValue = CollectionUtils.concat(placed,
                            CollectionUtilsKt.listOfNotNull(weight != null
                                    ? JsonElements.ofNumber(Double.valueOf(ThrowableUtil.roundToDecimals(weight.floatValue(), 3)))
                                    : null));
                    JsonList pointJson = new JsonList();
                    pointJson.content = pointValue;
                    pointValues.add(pointJson);
                }
                pointsJson = new JsonList();
                pointsJson.content = pointValues;
            } else {
                // Other anchors, and text or music strokes whose placement went into at, write
                // each point with toPointValues alone.
                ArrayList pointValues = new ArrayList<>(ListUtils.sizeOrDefault(points, 10));
                for (InkPoint point : (Iterable<InkPoint>) points) {
                    pointValues.add(ThrowableUtil.toPointValues(point));
                }
                pointsJson = new JsonList();
                pointsJson.content = pointValues;
            }
            // Keys run layer, anchor keys, brush, color, width, points; the stroke's unknownFields
            // are then merged in through mergeDecodedMaps.
            strokeJson.add(ThrowableUtil.mergeDecodedMaps(
                    plus(withLayer, MapUtilsKt.mapOf(brushPair, colorPair, widthPair, new ExportResult("points", pointsJson))),
                    stroke.unknownFields));
        }
        // Failed strokes are parsed again from their kept text and placed after all good strokes,
        // so their position among the good strokes is not kept.
        Iterable failed = set.failedStrokes;
        ArrayList failedJson = new ArrayList<>(ListUtils.sizeOrDefault(failed, 10));
        for (String raw : (Iterable<String>) failed) {
            failedJson.add(JsonParser.DEFAULT.parse(raw));
        }
        ArrayList allStrokes = CollectionUtils.concat(strokeJson, failedJson);
        ExportResult[] rootPairs = new ExportResult[2];
        // The written schemaVersion is also raised to at least 3.
        rootPairs[0] = new ExportResult("schemaVersion", JsonElements.ofNumber(Math.max(set.version, 3)));
        JsonList strokesJsonList = new JsonList();
        strokesJsonList.content = allStrokes;
        rootPairs[1] = new ExportResult("strokes", strokesJsonList);
        Map rootMap = MapUtilsKt.mapOf(rootPairs);

        PageSize pageSize = set.pageSize;
        ExportResult pagePair;
        // The page size is always written under writtenPage, even when parse read it from
        // textPage.
        if (pageSize != null) {
            Map pageMap = MapUtilsKt.mapOf(
                    new ExportResult("width", JsonElements.ofNumber(ThrowableUtil.roundToDecimals(pageSize.width, 5))),
                    new ExportResult("height", JsonElements.ofNumber(ThrowableUtil.roundToDecimals(pageSize.height, 5))));
            JsonMap pageJson = new JsonMap();
            pageJson.content = pageMap;
            pagePair = new ExportResult("writtenPage", pageJson);
        } else {
            pagePair = null;
        }
        // Top-level order: writtenPage when present, then schemaVersion and strokes, then the
        // extras merged in.
        JsonMap document = ThrowableUtil.mergeDecodedMaps(
                plusPairs(CollectionUtilsKt.listOfNotNull(pagePair), rootMap), set.extras);
        PropertyAccessor serializer = JsonElement.Companion.serializer();
        return StrokesJson.annotationSerializer.encode(serializer, document);
    }

    /** The pairs (ExportResults) as map entries, in order, followed by the entries of map. */
    private static Map plusPairs(List pairs, Map map) {
        // A LinkedHashMap keeps insertion order, and that order becomes the key order of the
        // output JSON. A repeated key replaces the value but keeps its first position.
        LinkedHashMap result = new LinkedHashMap();
        for (Object element : pairs) {
            ExportResult pair = (ExportResult) element;
            result.put(pair.first, pair.second);
        }
        result.putAll(map);
        return result;
    }

    /** The entries of first followed by those of second; second wins on a shared key. */
    private static Map plus(Map first, Map second) {
        LinkedHashMap result = new LinkedHashMap(first);
        result.putAll(second);
        return result;
    }
}
