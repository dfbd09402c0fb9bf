/*
 * Reads a file entry's metadata from a JSON object into an EntryRecord, and converts partial ISO
 * dates and string lists to and from JSON. parseFileMetadata wraps the object in a
 * JsonObjectReader and checks id, createdAt, fileType and format in that order. It then reads the
 * optional text fields by hand and the nested structures through readOptional. Each key it handles
 * is removed from the reader's remaining map, and remainingFields is taken last, so the record
 * keeps every field that was not consumed. parsePartialDate and formatPartialDate handle the
 * workCreated form.
 */
package unnamed;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class MetadataParser {
    // Matches "YYYY", "YYYY-MM" or "YYYY-MM-DD".
    public static final Box DATE_PATTERN = new Box("(\\d{4})(?:-(\\d{2})(?:-(\\d{2}))?)?");

    /**
     * Reads the year, month and day groups of DATE_PATTERN. The year is always present in a match
     * and goes through Integer.parseInt; month and day go through parseIntOrNull, whose null
     * result formatPartialDate treats as a missing part.
     */
    public static DateValue parsePartialDate(String value) {
        MatchSequence match = DATE_PATTERN.find(value);
        // A string with no match is logged and yields null instead of throwing.
        if (match == null) {
            ErrorLogUtilsKt.logError(Hashing.concat("Not a partial ISO date: '", value, "'"));
            return null;
        }

        MatchSequence result = (MatchSequence) match.createMatchResult().owner;
        String year = (String) ((MatchList) result.getMatchList()).get(1);
        String month = (String) ((MatchList) result.getMatchList()).get(2);
        String day = (String) ((MatchList) result.getMatchList()).get(3);
        return new DateValue(Integer.parseInt(year), NumberParser2.parseIntOrNull(month), NumberParser2.parseIntOrNull(day));
    }

    /**
     * Turns each string into a JSON primitive in order; an empty iterable gives an empty JsonList.
     */
    public static final JsonList toJsonArray(Iterable values) {
        ArrayList list = new ArrayList(ListUtils.collectionSizeOrDefault(values, 10));
        for (String value : (Iterable<String>) values) {
            list.add(JsonElements.primitiveOf(value));
        }
        JsonList array = new JsonList();
        array.content = list;
        return array;
    }

    /**
     * The inverse of toJsonArray: the element is taken as a JSON array, and each item is read back
     * with asString in order.
     */
    public static final ArrayList toStringList(JsonElement element) {
        JsonList array = JsonElements.asJsonArray(element);
        ArrayList list = new ArrayList(ListUtils.collectionSizeOrDefault(array, 10));
        for (JsonElement item : (List<JsonElement>) array.content) {
            list.add(StringExtensions.asString(item));
        }
        return list;
    }

    /**
     * Builds an EntryRecord. Required fields go to ThrowHelper.failArgument when absent, while
     * unreadable optional text fields become null.
     */
    public static EntryRecord parseFileMetadata(JsonMap metadata) {
        JsonObjectReader resolver = new JsonObjectReader(metadata);
        // lookup is the reader's map of keys not yet handled, and value is the source object.
        // Fields are read from value, then removed from lookup once handled.
        Map lookup = resolver.remaining;
        JsonMap value = resolver.source;
        JsonElement idElement = (JsonElement) value.get("id");
        if (idElement != null) {
            // An element that is a ModelSerializer counts as absent, so an id holding one is
            // reported as missing, exactly like a missing key.
            if (idElement instanceof ModelSerializer) {
                idElement = null;
            }
            if (idElement != null) {
                String idText = StringExtensions.asString(idElement);
                // The id text is passed to EntryId.validate before EntryId.of wraps it, and the
                // record stores the wrapped value.
                EntryId.validate(idText);
                EntryId entryId = EntryId.of(idText);
                lookup.remove("id");
                String id = entryId.value;
                JsonElement createdAtElement = (JsonElement) value.get("createdAt");
                if (createdAtElement != null) {
                    if (createdAtElement instanceof ModelSerializer) {
                        createdAtElement = null;
                    }
                    if (createdAtElement != null) {
                        // Instant.parse accepts only an ISO-8601 instant and throws
                        // DateTimeParseException otherwise; that exception is not caught here.
                        Instant createdAt = Instant.parse(StringExtensions.asString(createdAtElement));
                        lookup.remove("createdAt");
                        JsonElement fileTypeElement = (JsonElement) value.get("fileType");
                        if (fileTypeElement != null) {
                            if (fileTypeElement instanceof ModelSerializer) {
                                fileTypeElement = null;
                            }
                            if (fileTypeElement != null) {
                                String fileTypeName = StringExtensions.asString(fileTypeElement);
                                lookup.remove("fileType");
                                JsonElement formatElement = (JsonElement) value.get("format");
                                if (formatElement != null) {
                                    if (formatElement instanceof ModelSerializer) {
                                        formatElement = null;
                                    }
                                    if (formatElement != null) {
                                        String formatText = StringExtensions.asString(formatElement);
                                        lookup.remove("format");
                                        // Upper-cased with Locale.ROOT so the enum lookup does not
                                        // depend on the device locale; pdf becomes PDF.
                                        String format = formatText.toUpperCase(Locale.ROOT);
                                        KeyProvider fileType;
                                        // The type name must match lyrics, image or score exactly
                                        // and case-sensitively, and each type has its own format
                                        // enum. Enum.valueOf throws IllegalArgumentException for
                                        // an unknown format, and that exception is not caught
                                        // here.
                                        switch (fileTypeName) {
                                            case "lyrics": {
                                                FormatType lyricsFormat = FormatType.valueOf(format);
                                                LyricsFormat lyricsFile = new LyricsFormat();
                                                fileType = lyricsFile;
                                                lyricsFile.format = lyricsFormat;
                                                break;
                                            }
                                            case "image": {
                                                ImageFormatType imageFormat = ImageFormatType.valueOf(format);
                                                ImageFormat imageFile = new ImageFormat();
                                                fileType = imageFile;
                                                imageFile.format = imageFormat;
                                                break;
                                            }
                                            case "score": {
                                                ScoreFormat scoreFormat = ScoreFormat.valueOf(format);
                                                fileType = new ScoreFile(scoreFormat);
                                                break;
                                            }
                                            default: {
                                                // An unknown type name is reported only after format
                                                // has been read and removed.
                                                ThrowHelper.failArgument(Hashing.concat("Unknown file type '", fileTypeName, "'"));
                                                return null;
                                            }
                                        }

                                        // file is resolved directly rather than through
                                        // readOptional, so it is a required field.
                                        String file = ((CacheKey) resolver.readRequired("file", SwitchFunction.FUNC_0)).path;

                                        // Every optional text field below follows one pattern. If
                                        // the key is absent or holds a ModelSerializer, the field
                                        // is null and the key is removed. A readable value is
                                        // normalized and its key removed. If reading or
                                        // normalizing throws, the field is null but the key stays
                                        // in lookup, so the raw value survives in the remaining
                                        // fields.
                                        JsonElement authorElement = (JsonElement) value.get("author");
                                        String author;
                                        if (authorElement != null) {
                                            if (authorElement instanceof ModelSerializer) {
                                                authorElement = null;
                                            }
                                            if (authorElement != null) {
                                                try {
                                                    author = MathsKt.normalize(StringExtensions.asString(authorElement));
                                                    lookup.remove("author");
                                                } catch (Exception e) {
                                                    author = null;
                                                }
                                            } else {
                                                lookup.remove("author");
                                                author = null;
                                            }
                                        } else {
                                            lookup.remove("author");
                                            author = null;
                                        }

                                        JsonElement workTitleElement = (JsonElement) value.get("workTitle");
                                        String workTitle;
                                        if (workTitleElement != null) {
                                            if (workTitleElement instanceof ModelSerializer) {
                                                workTitleElement = null;
                                            }
                                            if (workTitleElement != null) {
                                                try {
                                                    workTitle = MathsKt.normalize(StringExtensions.asString(workTitleElement));
                                                    lookup.remove("workTitle");
                                                } catch (Exception e) {
                                                    workTitle = null;
                                                }
                                            } else {
                                                lookup.remove("workTitle");
                                                workTitle = null;
                                            }
                                        } else {
                                            lookup.remove("workTitle");
                                            workTitle = null;
                                        }

                                        JsonElement workCreatedElement = (JsonElement) value.get("workCreated");
                                        DateValue workCreated;
                                        if (workCreatedElement != null) {
                                            if (workCreatedElement instanceof ModelSerializer) {
                                                workCreatedElement = null;
                                            }
                                            if (workCreatedElement != null) {
                                                try {
                                                    // A date string that does not match gives null
                                                    // without throwing, so its key is still removed and
                                                    // the raw text does not reach the remaining fields.
                                                    workCreated = parsePartialDate(StringExtensions.asString(workCreatedElement));
                                                    lookup.remove("workCreated");
                                                } catch (Exception e) {
                                                    workCreated = null;
                                                }
                                            } else {
                                                lookup.remove("workCreated");
                                                workCreated = null;
                                            }
                                        } else {
                                            lookup.remove("workCreated");
                                            workCreated = null;
                                        }

                                        // Nested values go through readOptional with a
                                        // JsonValueMapper chosen per field. A null result means
                                        // absent and is replaced by a default where the record
                                        // needs a value.
                                        Set linkedEntries = (Set) resolver.readOptional("linkedEntries", new JsonValueMapper((byte) 23));
                                        // Starts as the shared empty set and is also the fallback
                                        // for linkedEntries, so both fields hold EMPTY_SET when
                                        // absent.
                                        Set tags = CoroutineFailure.EMPTY_SET;
                                        if (linkedEntries == null) {
                                            linkedEntries = tags;
                                        }

                                        JsonElement genreElement = (JsonElement) value.get("genre");
                                        String genre;
                                        if (genreElement != null) {
                                            if (genreElement instanceof ModelSerializer) {
                                                genreElement = null;
                                            }
                                            if (genreElement != null) {
                                                try {
                                                    genre = MathsKt.normalize(StringExtensions.asString(genreElement));
                                                    lookup.remove("genre");
                                                } catch (Exception e) {
                                                    genre = null;
                                                }
                                            } else {
                                                lookup.remove("genre");
                                                genre = null;
                                            }
                                        } else {
                                            lookup.remove("genre");
                                            genre = null;
                                        }

                                        // A tags value replaces the empty default only when
                                        // readOptional returns non-null.
                                        Set tagSet = (Set) resolver.readOptional("tags", new JsonValueMapper((byte) 24));
                                        if (tagSet != null) {
                                            tags = tagSet;
                                        }

                                        JsonElement commentsElement = (JsonElement) value.get("comments");
                                        String comments;
                                        if (commentsElement != null) {
                                            if (commentsElement instanceof ModelSerializer) {
                                                commentsElement = null;
                                            }
                                            if (commentsElement != null) {
                                                try {
                                                    comments = MathsKt.normalize(StringExtensions.asString(commentsElement));
                                                    lookup.remove("comments");
                                                } catch (Exception e) {
                                                    comments = null;
                                                }
                                            } else {
                                                lookup.remove("comments");
                                                comments = null;
                                            }
                                        } else {
                                            lookup.remove("comments");
                                            comments = null;
                                        }

                                        JsonElement licenseElement = (JsonElement) value.get("license");
                                        String license;
                                        if (licenseElement != null) {
                                            if (licenseElement instanceof ModelSerializer) {
                                                licenseElement = null;
                                            }
                                            if (licenseElement != null) {
                                                try {
                                                    license = MathsKt.normalize(StringExtensions.asString(licenseElement));
                                                    lookup.remove("license");
                                                } catch (Exception e) {
                                                    license = null;
                                                }
                                            } else {
                                                lookup.remove("license");
                                                license = null;
                                            }
                                        } else {
                                            lookup.remove("license");
                                            license = null;
                                        }

                                        JsonElement gemaNumberElement = (JsonElement) value.get("gemaNumber");
                                        String gemaNumber;
                                        if (gemaNumberElement != null) {
                                            if (gemaNumberElement instanceof ModelSerializer) {
                                                gemaNumberElement = null;
                                            }
                                            if (gemaNumberElement != null) {
                                                try {
                                                    gemaNumber = MathsKt.normalize(StringExtensions.asString(gemaNumberElement));
                                                    lookup.remove("gemaNumber");
                                                } catch (Exception e) {
                                                    gemaNumber = null;
                                                }
                                            } else {
                                                lookup.remove("gemaNumber");
                                                gemaNumber = null;
                                            }
                                        } else {
                                            lookup.remove("gemaNumber");
                                            gemaNumber = null;
                                        }

                                        ExtraFields musicValue = (ExtraFields) resolver.readOptional("music", new JsonValueMapper((byte) 11));
                                        // An absent music object becomes an ExtraFields built from
                                        // null values; publications fall back to the empty list
                                        // and pageCrops to the empty map.
                                        ExtraFields music = musicValue == null ? new ExtraFields(null, null, null, null, null, 63) : musicValue;
                                        List publicationsValue = (List) resolver.readOptional("publications", new JsonValueMapper((byte) 17));
                                        List publications = publicationsValue == null ? EmptyLists.EMPTY_LIST : publicationsValue;
                                        // page, fileSignature, preview and annotations have no
                                        // default and stay null when absent.
                                        PositionInfo page = (PositionInfo) resolver.readOptional("page", new JsonValueMapper((byte) 18));
                                        Map pageCropsValue = (Map) resolver.readOptional("pageCrops", new JsonValueMapper((byte) 19));
                                        Map pageCrops = pageCropsValue == null ? EmptyItems.EMPTY_MAP : pageCropsValue;
                                        FileSignature fileSignature = (FileSignature) resolver.readOptional("fileSignature", new JsonValueMapper((byte) 20));
                                        PreviewImage preview = (PreviewImage) resolver.readOptional("preview", new JsonValueMapper((byte) 21));
                                        AnnotationsLink annotations = (AnnotationsLink) resolver.readOptional("annotations", new JsonValueMapper((byte) 22));
                                        // Taken after every field has been handled, so it holds
                                        // only keys that were never removed, including any
                                        // optional text field whose value failed to read.
                                        LinkedHashMap remaining = resolver.remainingFields();
                                        return new EntryRecord(id, createdAt, fileType, file, author, workTitle, workCreated, linkedEntries, genre, tags, comments, license, gemaNumber, music,
                                                publications, page, pageCrops, fileSignature, preview, annotations, remaining);
                                    }
                                }
                                // Each required field's failure sits after its nested block. Only
                                // the first absent field, checked in the order id, createdAt,
                                // fileType, format, is ever reported.
                                ThrowHelper.failArgument(Hashing.concat("Missing required field '", "format", "'"));
                                return null;
                            }
                        }
                        ThrowHelper.failArgument(Hashing.concat("Missing required field '", "fileType", "'"));
                        return null;
                    }
                }
                ThrowHelper.failArgument(Hashing.concat("Missing required field '", "createdAt", "'"));
                return null;
            }
        }
        ThrowHelper.failArgument(Hashing.concat("Missing required field '", "id", "'"));
        return null;
    }

    /**
     * Builds the inverse of parsePartialDate. The year is padded to four characters; then each of
     * month and day that is non-null adds a hyphen and the value padded to two characters. A year
     * of 1999 or a month of 12 already has full width and is written unchanged.
     */
    public static final String formatPartialDate(DateValue date) {
        StringBuilder builder = new StringBuilder();
        builder.append(TextUtilsKt.padStart(String.valueOf(date.year), 4));
        Number month = date.month;
        if (month != null) {
            builder.append("-" + TextUtilsKt.padStart(String.valueOf(month.intValue()), 2));
        }
        Number day = date.day;
        if (day != null) {
            builder.append("-" + TextUtilsKt.padStart(String.valueOf(day.intValue()), 2));
        }
        return builder.toString();
    }

    /**
     * Looks up key through CapacitiesKt.getValue and reads it as a JSON primitive. Its content
     * goes to Double.parseDouble, so content 1.5 gives 1.5, and non-numeric content throws
     * NumberFormatException.
     */
    public static final double getDouble(JsonMap object, String key) {
        return Double.parseDouble(JsonElements.asJsonPrimitive((JsonElement) CapacitiesKt.getValue(object, key)).getContent());
    }
}
