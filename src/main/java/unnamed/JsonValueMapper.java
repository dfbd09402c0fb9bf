/*
 * One Mapper whose invoke behaviour is chosen by the byte kind fixed at construction. Each kind
 * casts its argument to its own expected type, so passing the wrong type throws
 * ClassCastException. Most kinds turn a JSON element into a model value: numbers, string lists,
 * points, tempo and credit lists, time signatures, file signatures and link records. A few kinds
 * instead read one field off a record, or change a builder or controller in place. Kind 11 builds
 * new mappers of kinds 14, 15 and 16 for its nested keys, tempi and time signature. Object-shaped
 * kinds remove each key they handle from a JsonObjectReader's remaining map, so that whatever is
 * left is kept as extra fields.
 */
package unnamed;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Unit;
import java.util.Collections;

/**
 * Small mapping functions selected by kind, mostly parsing JSON elements into model values.
 */
public final class JsonValueMapper implements Mapper {
    /**
     * Picks the branch of invoke and never changes, so one instance always performs the same
     * mapping.
     */
    public final byte kind;

    public JsonValueMapper(byte kind) { this.kind = kind; }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        List emptyList = Collections.emptyList();
        int minCapacity = 16;
        // These locals are created fresh on each call, so index starts at 0 and the null
        // placeholders start empty even when a mapper is reused.
        int index = 0;
        String sourceSha = null;
        Integer pages = null;
        Object result = null;
        switch (kind) {
            case 0: {
                List list = (List) obj;
                // getClass is called only so that a null argument throws NullPointerException at
                // once; every case opens this way.
                list.getClass();
                return list.isEmpty() ? list : emptyList;
            }
            case 1: {
                ConfigBuilder itemState = (ConfigBuilder) obj;
                itemState.getClass();
                itemState.prettyPrint = true;
                return unit;
            }
            case 2: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                // The primitive's raw content is parsed, so "2.5" gives 2.5, and non-numeric text
                // throws NumberFormatException; kinds 3 and 5 do the same.
                return Double.parseDouble(JsonElements.asPrimitive(element).getContent());
            }
            case 3: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                return Double.parseDouble(JsonElements.asPrimitive(element).getContent());
            }
            case 4: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                // Matches the element's text against each Brush name in lower case. For example,
                // "fast" finds a constant named FAST.
                EnumList entries = Brush.entries;
                entries.getClass();
                Iterator iterator = entries.iterator();

                while (iterator.hasNext()) {
                    Brush mode = (Brush) iterator.next();
                    String name = mode.name().toLowerCase(Locale.ROOT);
                    name.getClass();
                    if (name.equals(StringExtensions.asString(element))) {
                        return mode;
                    }
                }

                // No Brush name matched, so the element's text is rejected instead of being mapped
                // to a default.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            case 5: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                return Double.parseDouble(JsonElements.asPrimitive(element).getContent());
            }
            case 6: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                JsonList array = JsonElements.asArray(element);
                int size = ListUtils.collectionSizeOrDefault(array, 10);
                ArrayList destination = new ArrayList<>(size);
                // Each item is read as a string, and the result keeps the array's order and
                // length; kind 7 is identical.
                for (Iterator iterator = array.iterator(); iterator.hasNext();) {
                    JsonElement item = (JsonElement) iterator.next();
                    destination.add(StringExtensions.asString(item));
                }

                return destination;
            }
            case 7: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                JsonList array = JsonElements.asArray(element);
                int size = ListUtils.collectionSizeOrDefault(array, 10);
                ArrayList destination = new ArrayList<>(size);
                for (Iterator iterator = array.iterator(); iterator.hasNext();) {
                    JsonElement item = (JsonElement) iterator.next();
                    destination.add(StringExtensions.asString(item));
                }

                return destination;
            }
            case 8: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                JsonList array = JsonElements.asArray(element);
                int size = ListUtils.collectionSizeOrDefault(array, 10);
                ArrayList destination = new ArrayList<>(size);
                // The points of a stroke, each [x, y] or [x, y, pressure].
                for (JsonElement item : (List<JsonElement>) array.content) {
                    destination.add(ThrowableUtil.parsePointValue(item));
                }

                return destination;
            }
            case 9: {
                Point point = (Point) obj;
                point.getClass();
                // A point at x 3, y 4 becomes "3,4", with no space.
                return point.x + "," + point.y;
            }
            case 10: {
                PlacementController holder = (PlacementController) obj;
                holder.getClass();
                // The label is cleared on every path, including the one below that returns null
                // without storing a new state.
                holder.label = null;
                CaptureState state = holder.state;
                // Idle, PageSaveState and SavingDetails all restart as a fresh PageSaveState. Every
                // other state keeps its photo, placement and request and is rebuilt with the empty
                // marker.
                if (!Equality.areEqual(state, IdleState.INSTANCE) && !(state instanceof PageSaveState) && !(state instanceof SavingDetails)) {
                    boolean capturing = state instanceof Capturing;
                    EmptyMarker marker = EmptyMarker.INSTANCE;
                    if (capturing) {
                        ImageFile photo = ((Capturing) state).photo;
                        state = new Capturing(photo, marker);
                    } else if (state instanceof PreviewState) {
                        // PreviewState is rebuilt through its copy helper rather than a
                        // constructor.
                        state = PreviewState.copy((PreviewState) state, 3);
                    } else if (state instanceof MarkingPage) {
                        MarkingPage placed = (MarkingPage) state;
                        ImageFile photo = placed.photo;
                        CorrectedPhoto placement = placed.corrected;
                        photo.getClass();
                        placement.getClass();
                        state = new MarkingPage(photo, placement, marker);
                    } else if (state instanceof PendingState) {
                        PendingState pending = (PendingState) state;
                        ImageFile photo = pending.photo;
                        CorrectedPhoto placement = pending.corrected;
                        PageQuad request = pending.quad;
                        photo.getClass();
                        placement.getClass();
                        state = new PendingState(photo, placement, marker, request);
                    } else if (!(state instanceof ProcessingState)) {
                        Logger.failEmpty();
                        return null;
                    }
                } else {
                    state = new PageSaveState(null, 3);
                }

                holder.state = state;
                return unit;
            }
            case 11: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                JsonMap json = JsonElements.asObject(element);
                // The hand-written reads below remove each key they handle from remaining; keys
                // and tempi go through readOptional with nested mappers of kinds 14 and 15.
                JsonObjectReader reader = new JsonObjectReader(json);
                JsonMap source = (JsonMap) reader.source;
                Map remaining = (LinkedHashMap) reader.remaining;
                List keys = (List) reader.readOptional("keys", new JsonValueMapper((byte) 14));
                // A null result for keys or tempi becomes the shared empty list instead of null.
                List keyList = keys == null ? emptyList : keys;
                List tempi = (List) reader.readOptional("tempi", new JsonValueMapper((byte) 15));
                List tempoList = tempi == null ? emptyList : tempi;
                JsonElement lengthElement = (JsonElement) source.get("lengthPlayed");
                Duration lengthPlayed;
                // lengthPlayed that is absent, or is a ModelSerializer element, counts as missing
                // and its key is dropped. Text such as "PT3M30S" parses to 3 minutes 30 seconds
                // and the key is dropped. Text that Duration.parse rejects leaves lengthPlayed
                // null but keeps the key, so the raw value survives in the extra fields.
                if (lengthElement != null) {
                    if (lengthElement instanceof ModelSerializer) {
                        lengthElement = null;
                    }
                    if (lengthElement != null) {
                        try {
                            lengthPlayed = Duration.parse(StringExtensions.asString(lengthElement));
                            remaining.remove("lengthPlayed");
                        } catch (Exception e) {
                            lengthPlayed = null;
                        }
                    } else {
                        remaining.remove("lengthPlayed");
                        lengthPlayed = null;
                    }
                } else {
                    remaining.remove("lengthPlayed");
                    lengthPlayed = null;
                }

                TimeSignature timeSignature = (TimeSignature) reader.readOptional("timeSignature", new JsonValueMapper((byte) 16));
                JsonElement metronomeElement = (JsonElement) source.get("metronome");
                SequenceNumber metronome;
                // metronome follows the same pattern: an object whose "bpm" is read as an int, so
                // {"bpm": 96} gives SequenceNumber(96). Any exception while reading it leaves
                // metronome null and keeps the key among the extra fields.
                if (metronomeElement != null) {
                    if (metronomeElement instanceof ModelSerializer) {
                        metronomeElement = null;
                    }
                    if (metronomeElement != null) {
                        try {
                            int bpm = JsonElements.asInt(JsonElements.asPrimitive((JsonElement) CollectionExtensions.getValue(JsonElements.asObject(metronomeElement), "bpm")));
                            metronome = new SequenceNumber(bpm);
                            remaining.remove("metronome");
                        } catch (Exception e) {
                            metronome = null;
                        }
                    } else {
                        remaining.remove("metronome");
                        metronome = null;
                    }
                } else {
                    remaining.remove("metronome");
                    metronome = null;
                }

                // This runs last so that every key removed above is already gone from the
                // leftovers.
                LinkedHashMap extraFields = reader.remainingFields();
                return new ExtraFields(keyList, tempoList, lengthPlayed, timeSignature, metronome, extraFields);
            }
            case 12: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                ArrayList values = MetadataParser.toStringList(element);
                ArrayList nonBlank = new ArrayList<>();
                int size = values.size();
                int position = 0;
                // Blank strings are dropped first, so ["a", " ", "b"] leaves two tags. Each tag is
                // then checked and wrapped, and the LinkedHashSet keeps first-seen order while
                // skipping entries equal to one already added.
                while (position < size) {
                    Object value = values.get(position);
                    position++;
                    if (!TextUtilsKt.isBlank((String) value)) {
                        nonBlank.add(value);
                    }
                }

                Collection contributors = new LinkedHashSet<>();
                int nonBlankSize = nonBlank.size();
                while (index < nonBlankSize) {
                    Object value = nonBlank.get(index);
                    index++;
                    String tag = (String) value;
                    contributors.add(Contributor.of(ViewDragCallback.requireNonBlankTag(tag)));
                }

                return contributors;
            }
            case 13: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                JsonList array = JsonElements.asArray(element);
                int size = ListUtils.collectionSizeOrDefault(array, 10);
                ArrayList destination = new ArrayList<>(size);
                for (JsonElement item : (List<JsonElement>) array.content) {
                    WorkEntry entry;
                    // A bare string item is a work id with no instrument and no extra fields; an
                    // object item needs "work" and may also carry "instrument".
                    if (item instanceof JsonPrimitive) {
                        String work = StringExtensions.asString(item);
                        EntryId.requireNotBlank(work);
                        EmptyItems noFields = EmptyItems.INSTANCE;
                        entry = new WorkEntry(work, null, noFields);
                    } else {
                        JsonMap json = JsonElements.asObject(item);
                        JsonObjectReader reader = new JsonObjectReader(json);
                        String work = ((EntryId) reader.readRequired("work", FileKeys.identifier)).value;
                        Map remaining = (LinkedHashMap) reader.remaining;
                        JsonElement instrumentElement = (JsonElement) ((JsonMap) reader.source).get("instrument");
                        String instrument;
                        // instrument is read like lengthPlayed in kind 11, so text that fails to
                        // read keeps its key in the extra fields.
                        if (instrumentElement != null) {
                            if (instrumentElement instanceof ModelSerializer) {
                                instrumentElement = null;
                            }
                            if (instrumentElement != null) {
                                try {
                                    instrument = MathsKt.normalize(StringExtensions.asString(instrumentElement));
                                    remaining.remove("instrument");
                                } catch (Exception e) {
                                    instrument = null;
                                }
                            } else {
                                remaining.remove("instrument");
                                instrument = null;
                            }
                        } else {
                            remaining.remove("instrument");
                            instrument = null;
                        }

                        // An instrument that is blank after normalising is stored as null, the
                        // same as an absent one.
                        if (instrument == null || TextUtilsKt.isBlank(instrument)) {
                            instrument = null;
                        }

                        LinkedHashMap extraFields = reader.remainingFields();
                        entry = new WorkEntry(work, instrument, extraFields);
                    }

                    destination.add(entry);
                }

                return destination;
            }
            case 14: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                ArrayList values = MetadataParser.toStringList(element);
                int capacity = ListUtils.collectionSizeOrDefault(values, 10);
                ArrayList destination = new ArrayList<>(capacity);
                int size = values.size();
                while (index < size) {
                    Object value = values.get(index);
                    index++;
                    // Each string is normalised in place, and the list keeps the original order
                    // and count.
                    destination.add(MathsKt.normalize((String) value));
                }

                return destination;
            }
            case 15: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                JsonList array = JsonElements.asArray(element);
                int size = ListUtils.collectionSizeOrDefault(array, 10);
                ArrayList destination = new ArrayList<>(size);
                for (Iterator iterator = array.iterator(); iterator.hasNext();) {
                    JsonElement item = (JsonElement) iterator.next();
                    JsonMap json = JsonElements.asObject(item);
                    // bpm is required on each tempo and read as an int; marking is optional, so
                    // {"bpm": 120} gives a label with a null marking and 120.
                    int bpm = JsonElements.asInt(JsonElements.asPrimitive((JsonElement) CollectionExtensions.getValue(json, "bpm")));
                    JsonElement markingElement = (JsonElement) json.get("marking");
                    String marking = markingElement != null ? MathsKt.normalize(StringExtensions.asString(markingElement)) : null;
                    destination.add(new IndexedLabel(marking, bpm));
                }

                return destination;
            }
            case 16: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                String text = StringExtensions.asString(element);
                // "3/4" splits into two parts, each trimmed and parsed, giving TimeSignature(3,
                // 4), and " 6 / 8 " also works because of the trim. Any result other than exactly
                // two parts goes to ParseErrors.fail with the text quoted. A part that is not an
                // integer throws NumberFormatException.
                List parts = TextUtilsKt.split(text, new char[]{'/'}, 6);
                if (parts.size() == 2) {
                    int numerator = Integer.parseInt(TextUtilsKt.trim((String) parts.get(0)).toString());
                    int denominator = Integer.parseInt(TextUtilsKt.trim((String) parts.get(1)).toString());
                    result = new TimeSignature(numerator, denominator);
                } else {
                    ParseErrors.fail(Hashing.concat("Not a time signature: '", text, "'"));
                }

                return result;
            }
            case 17: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                JsonList array = JsonElements.asArray(element);
                int size = ListUtils.collectionSizeOrDefault(array, 10);
                ArrayList destination = new ArrayList<>(size);
                for (Iterator iterator = array.iterator(); iterator.hasNext();) {
                    JsonElement item = (JsonElement) iterator.next();
                    JsonMap json = JsonElements.asObject(item);
                    // All four credit fields are optional and become null when absent; the three
                    // text fields are normalised, and published is parsed as a partial date.
                    JsonElement publisherElement = (JsonElement) json.get("publisher");
                    String publisher = publisherElement != null ? MathsKt.normalize(StringExtensions.asString(publisherElement)) : null;
                    JsonElement songbookElement = (JsonElement) json.get("songbook");
                    String songbook = songbookElement != null ? MathsKt.normalize(StringExtensions.asString(songbookElement)) : null;
                    JsonElement pageElement = (JsonElement) json.get("page");
                    String page = pageElement != null ? MathsKt.normalize(StringExtensions.asString(pageElement)) : null;
                    JsonElement publishedElement = (JsonElement) json.get("published");
                    DateValue published = publishedElement != null ? MetadataParser.parsePartialDate(StringExtensions.asString(publishedElement)) : null;
                    destination.add(new RawCredit(publisher, songbook, page, published));
                }

                return destination;
            }
            case 18: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                JsonMap json = JsonElements.asObject(element);
                // "group" and "number" are both required. Reference2.validate runs on the group before the
                // number is read.
                String group = StringExtensions.asString((JsonElement) CollectionExtensions.getValue(json, "group"));
                Reference2.validate(group);
                int number = JsonElements.asInt(JsonElements.asPrimitive((JsonElement) CollectionExtensions.getValue(json, "number")));
                return new PositionInfo(group, number);
            }
            case 19: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                JsonList array = JsonElements.asArray(element);
                int capacity = CollectionExtensions.mapCapacity(ListUtils.collectionSizeOrDefault(array, 10));
                // The map starts with no fewer than 16 slots. Each item maps its required "page"
                // to four required edges, and a repeated page replaces the earlier bounds while
                // keeping its first insertion position.
                int initialCapacity = capacity >= 16 ? capacity : minCapacity;
                Map destination = new LinkedHashMap<>(initialCapacity);
                for (Iterator iterator = array.iterator(); iterator.hasNext();) {
                    JsonElement item = (JsonElement) iterator.next();
                    JsonMap json = JsonElements.asObject(item);
                    Integer page = JsonElements.asInt(JsonElements.asPrimitive((JsonElement) CollectionExtensions.getValue(json, "page")));
                    double left = MetadataParser.getDouble(json, "left");
                    double top = MetadataParser.getDouble(json, "top");
                    double right = MetadataParser.getDouble(json, "right");
                    double bottom = MetadataParser.getDouble(json, "bottom");
                    destination.put(page, new AspectRatio(left, top, right, bottom));
                }

                return destination;
            }
            case 20: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                JsonMap json = JsonElements.asObject(element);
                JsonPrimitive sizePrimitive = JsonElements.asPrimitive((JsonElement) CollectionExtensions.getValue(json, "size"));

                long size;
                // A bad size is rethrown as a new NumberFormatException that carries only the
                // original message, so the first exception is not attached as its cause.
                try {
                    size = JsonElements.asLong(sizePrimitive);
                } catch (NumberFormatException e) {
                    String message = e.getMessage();
                    throw new NumberFormatException(message);
                }

                // modifiedAt must be ISO-8601 instant text, or Instant.parse throws; sha256 is
                // required but is taken as plain text without checks.
                Instant modifiedAt = Instant.parse(StringExtensions.asString((JsonElement) CollectionExtensions.getValue(json, "modifiedAt")));
                modifiedAt.getClass();
                String sha256 = StringExtensions.asString((JsonElement) CollectionExtensions.getValue(json, "sha256"));
                return new FileSignature(size, modifiedAt, sha256);
            }
            case 21: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                JsonMap json = JsonElements.asObject(element);
                // file is required and path-normalised; sourceSha256 and pages are optional and
                // stay null when absent.
                String file = MathsKt.normalizePath(StringExtensions.asString((JsonElement) CollectionExtensions.getValue(json, "file")));
                JsonElement shaElement = (JsonElement) json.get("sourceSha256");
                String sha = shaElement != null ? StringExtensions.asString(shaElement) : null;
                JsonElement pagesElement = (JsonElement) json.get("pages");
                if (pagesElement != null) {
                    pages = JsonElements.asInt(JsonElements.asPrimitive(pagesElement));
                    result = pages;
                }

                return new PreviewImage(file, sha, pages);
            }
            case 22: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                JsonMap json = JsonElements.asObject(element);
                // Only the required file and an optional sourceSha256 are read; sourceSha stays
                // null when the key is missing.
                String file = MathsKt.normalizePath(StringExtensions.asString((JsonElement) CollectionExtensions.getValue(json, "file")));
                JsonElement shaElement = (JsonElement) json.get("sourceSha256");
                if (shaElement != null) {
                    sourceSha = StringExtensions.asString(shaElement);
                    result = sourceSha;
                }

                return new AnnotationsLink(file, sourceSha);
            }
            case 23: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                ArrayList values = MetadataParser.toStringList(element);
                int capacity = ListUtils.collectionSizeOrDefault(values, 10);
                ArrayList destination = new ArrayList<>(capacity);
                int size = values.size();
                while (index < size) {
                    Object value = values.get(index);
                    index++;
                    String id = (String) value;
                    // Each id must not be blank before it is wrapped; the wrapped ids are then
                    // collected into a set.
                    EntryId.requireNotBlank(id);
                    destination.add(EntryId.of(id));
                }

                return CollectionUtils.toSet(destination);
            }
            case 24: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                ArrayList values = MetadataParser.toStringList(element);
                ArrayList nonBlank = new ArrayList<>();
                int size = values.size();
                int position = 0;
                while (position < size) {
                    Object value = values.get(position);
                    position++;
                    if (!TextUtilsKt.isBlank((String) value)) {
                        nonBlank.add(value);
                    }
                }

                Collection contributors = new LinkedHashSet<>();
                int nonBlankSize = nonBlank.size();
                while (index < nonBlankSize) {
                    Object value = nonBlank.get(index);
                    index++;
                    String tag = (String) value;
                    contributors.add(Contributor.of(ViewDragCallback.requireNonBlankTag(tag)));
                }

                return contributors;
            }
            case 25: {
                JsonElement element = (JsonElement) obj;
                element.getClass();
                ArrayList values = MetadataParser.toStringList(element);
                int capacity = ListUtils.collectionSizeOrDefault(values, 10);
                ArrayList destination = new ArrayList<>(capacity);
                int size = values.size();
                while (index < size) {
                    Object value = values.get(index);
                    index++;
                    // Each string must be ISO year-month-day text for LocalDate.parse, or it
                    // throws; the parsed dates are returned sorted.
                    destination.add(LocalDate.parse((CharSequence) value));
                }

                return CollectionUtils.sorted(destination);
            }
            case 26: {
                ExtraFields info = (ExtraFields) obj;
                info.getClass();
                // Kinds 26 to 28 and the default only read one field off a record, without any
                // mapping.
                return info.keys;
            }
            case 27: {
                EntryRecord record = (EntryRecord) obj;
                record.getClass();
                return record.workCreated;
            }
            case 28: {
                EntryRecord record = (EntryRecord) obj;
                record.getClass();
                return record.linkedEntries;
            }
            default: {
                // Every kind not matched above, including negative bytes, lands here and expects
                // an EntryRecord.
                EntryRecord record = (EntryRecord) obj;
                record.getClass();
                return record.genre;
            }
        }
    }
}
