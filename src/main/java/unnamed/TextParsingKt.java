/*
 * Converts between text and the values of music metadata. splitValues breaks a list field into
 * values, honouring quotes; parseDigits turns a string of digits into an Integer, and the
 * duration, date and time signature parsers split their input at separator characters and run
 * every part through it, returning null on any bad part. parseOrFlag wraps such a parser and
 * records the key of a field that fails. toDraft, toFinal and mergeInto move data between
 * EntryRecord, RawMetadata and the all-string ParsedMetadata, and removeEmptyEntries drops blank
 * tempo and publication rows.
 */
package unnamed;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TextParsingKt {
    /**
     * The characters at which splitValues cuts values, commas and semicolons among them.
     */
    public static final Box separatorPattern = new Box("[,\uff0c\u3001\u060c;\uff1b]");
    // Opening quote character mapped to its closing counterpart.
    public static final Map quotePairs = CapacitiesKt.mapOf(new ExportResult[]{new ExportResult('"', '"'), new ExportResult('\uff02', '\uff02'), new ExportResult('\u201c', '\u201d'), new ExportResult('\u201e', '\u201c'), new ExportResult('\u00ab', '\u00bb'), new ExportResult('\u300c', '\u300d')});

    /**
     * Splits text into values. A value that starts with an opening quote from quotePairs runs up
     * to its closing quote and keeps any separators inside it; elsewhere the text is cut at each
     * separator. For example, a, "b, c"; d yields the three values "a", "b, c" and "d". An
     * unclosed quote, or a closing quote followed by something other than a separator, makes the
     * text count as plain, with its quote characters kept.
     */
    public static final ArrayList splitValues(String str) {
        ArrayList arrayList = new ArrayList();
        String obj = TextUtilsKt.trimSequence(str).toString();
        while (obj.length() > 0) {
            if (obj.length() == 0) {
                throw new NoSuchElementException("Char sequence is empty.");
            }
            Character ch = (Character) quotePairs.get(Character.valueOf(obj.charAt(0)));
            ExportResult namedPair = null;
            if (ch != null) {
                char charValue = ch.charValue();
                StringBuilder sb = new StringBuilder();
                for (int i = 1; i < obj.length(); i++) {
                    if (obj.charAt(i) != charValue) {
                        sb.append(obj.charAt(i));
                    } else {
                        Character ch2;
                        // i moves past the closing quote to look at the next character; when that
                        // is a second closing quote, the loop's own i++ then steps over it.
                        if (++i >= 0 && i < obj.length()) {
                            ch2 = obj.charAt(i);
                        } else {
                            ch2 = null;
                        }
                        if (ch2 == null || ch2.charValue() != charValue) {
                            String obj3 = TextUtilsKt.trimSequence(obj.substring(i)).toString();
                            // second holds the index just after the closing quote, where the rest
                            // of the text resumes.
                            ExportResult namedPair2 = new ExportResult(sb.toString(), Integer.valueOf(i));
                            // A quoted value counts only if it ends the text or is followed by a separator.
                            if (obj3.length() == 0 || separatorPattern.matches(TextUtilsKt.take(obj3, 1))) {
                                namedPair = namedPair2;
                            }
                            break;
                        }
                        // A doubled closing quote stands for the quote character itself.
                        sb.append(charValue);
                    }
                }
            }
            if (namedPair != null) {
                arrayList.add(namedPair.first);
                // drop(1) removes the separator that follows the quoted value, or nothing when the
                // value ends the text.
                obj = TextUtilsKt.trimSequence(TextUtilsKt.drop(TextUtilsKt.trimSequence(obj.substring(((Number) namedPair.second).intValue())).toString(), 1)).toString();
                continue;
            }
            MatchSequence find = separatorPattern.find(obj);
            int length;
            if (find != null) {
                Matcher matcher = find.matcher;
                // A plain value is the text before the first separator and is not trimmed here;
                // cleanTextOrNull trims it later.
                IntRange2 range = MathUtils.until(matcher.start(), matcher.end());
                if (range != null) {
                    length = range.first;
                } else {
                    length = obj.length();
                }
            } else {
                length = obj.length();
            }
            arrayList.add(obj.substring(0, length));
            if (find != null) {
                Matcher matcher = find.matcher;
                // until ends before matcher.end(), so last + 1 is the first index after the
                // separator.
                obj = TextUtilsKt.trimSequence(obj.substring(MathUtils.until(matcher.start(), matcher.end()).last + 1)).toString();
                if (obj != null) {
                    continue;
                }
            }
            obj = "";
        }
        // Each piece is cleaned, and pieces that become empty are dropped, so "a,,b" gives only a
        // and b.
        ArrayList arrayList2 = new ArrayList();
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object value = arrayList.get(i);
            i++;
            String cleaned = cleanTextOrNull((String) value);
            if (cleaned != null) {
                arrayList2.add(cleaned);
            }
        }
        return arrayList2;
    }

    /**
     * Joins the items with comma and space, each item first passed through MappingFunction.
     */
    public static final String joinList(List list) {
        return CollectionUtils.joinToString(list, ", ", null, null, new MappingFunction((byte) 20), 30);
    }

    /**
     * Parses two or three numeric parts separated by a colon or the other character in the pattern
     * into seconds, folding value = value * 60 + part from the left, so "1:02:03" gives 3723
     * seconds and "90:00" gives 5400. Only the first part may reach 60 or more; "1:60", a single
     * part such as "5", and four parts all give null.
     */
    public static final Duration parseDuration(String s) {
        Pattern pattern = Pattern.compile("[:\uff1a]");
        int i = 0;
        TextUtilsKt.checkLimit(0);
        Matcher matcher = pattern.matcher(s);
        Iterable iterable;
        // Empty parts are kept, so "1::2" has an empty middle part that parseDigits rejects.
        if (!matcher.find()) {
            iterable = SharedHelpers.singletonListOf(s.toString());
        } else {
            ArrayList list = new ArrayList(10);
            int start = 0;
            do {
                list.add(s.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            list.add(s.subSequence(start, s.length()).toString());
            iterable = list;
        }
        ArrayList list = new ArrayList(ListUtils.collectionSizeOrDefault(iterable, 10));
        for (String part : (Iterable<String>) iterable) {
            Integer value = parseDigits(TextUtilsKt.trimValue(part).toString());
            if (value == null) {
                return null;
            }
            list.add(value);
        }
        int size = list.size();
        if (2 <= size && size < 4) {
            // Every part after the first must stay below 60.
            List rest = CollectionUtils.drop(list, 1);
            if (!rest.isEmpty()) {
                Iterator iterator = rest.iterator();
                while (iterator.hasNext()) {
                    if (((Number) iterator.next()).intValue() >= 60) {
                        return null;
                    }
                }
            }
            Duration duration = Duration.ZERO;
            int size1 = list.size();
            while (i < size1) {
                Object value = list.get(i);
                i++;
                int intValue = ((Number) value).intValue();
                duration = duration.multipliedBy(60L).plusSeconds(intValue);
            }
            return duration;
        }
        return null;
    }

    /**
     * A positive whole number as typed (surrounding whitespace ignored), or null for anything
     * else, zero included.
     */
    public static final Integer parsePositive(String s) {
        Integer value = parseDigits(TextUtilsKt.trimValue(s).toString());
        return value != null && value > 0 ? value : null;
    }

    /**
     * Accepts 1 to 9 characters, each a decimal digit according to Character.digit, which includes
     * digits from other Unicode scripts; signs, spaces and empty text give null. Nine digits at
     * most keep the result at or below 999,999,999, within int range. Leading zeros are allowed,
     * so "007" gives 7.
     */
    public static final Integer parseDigits(String s) {
        int[] codePoints = s.codePoints().toArray();
        if (codePoints.length == 0 || codePoints.length > 9) {
            return null;
        }
        Integer result = 0;
        for (int codePoint : codePoints) {
            int current = result.intValue();
            int digit = Character.digit(codePoint, 10);
            if (digit < 0) {
                return null;
            }
            result = current * 10 + digit;
        }
        return result;
    }

    /**
     * Splits at dashes, slashes, dots and the other characters in the pattern, then builds a
     * DateValue from one to three numeric parts, the first part first and any missing part passed
     * as null; "2020-5" leads to DateValue(2020, 5, null). A bad part, four or more parts, or a
     * constructor that throws gives null.
     */
    public static final DateValue parseDate(String s) {
        Pattern pattern = Pattern.compile("[-/.\uff0d\uff0f\uff0e]");
        TextUtilsKt.checkLimit(0);
        Matcher matcher = pattern.matcher(s);
        Iterable iterable;
        if (!matcher.find()) {
            iterable = SharedHelpers.singletonListOf(s.toString());
        } else {
            ArrayList list = new ArrayList(10);
            int start = 0;
            do {
                list.add(s.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            list.add(s.subSequence(start, s.length()).toString());
            iterable = list;
        }
        ArrayList list = new ArrayList(ListUtils.collectionSizeOrDefault(iterable, 10));
        for (String part : (Iterable<String>) iterable) {
            Integer value = parseDigits(TextUtilsKt.trimValue(part).toString());
            if (value == null) {
                return null;
            }
            list.add(value);
        }
        int size = list.size();
        if (1 <= size && size < 4) {
            Object result;
            try {
                // Anything DateValue throws is caught and turned into a failure result, which the
                // return line maps to null.
                result = new DateValue(((Number) list.get(0)).intValue(), (Integer) CollectionUtils.getOrNull(list, 1),
                        (Integer) CollectionUtils.getOrNull(list, 2));
            } catch (Throwable e) {
                result = ViewDragCallback.failure(e);
            }
            return (DateValue) (result instanceof FailureResult ? null : result);
        }
        return null;
    }

    /**
     * Unlike parsePositive, this does not trim, so " 5" gives null.
     */
    public static final Integer parsePositiveInt(String s) {
        Integer value = parseDigits(s);
        if (value != null && value.intValue() > 0) {
            return value;
        }
        return null;
    }

    /**
     * Needs exactly two parts, as in 3/10; anything TimeSignature rejects gives null.
     */
    public static final TimeSignature parseTimeSignature(String s) {
        Pattern pattern = Pattern.compile("[/\uff0f]");
        TextUtilsKt.checkLimit(0);
        Matcher matcher = pattern.matcher(s);
        Iterable iterable;
        if (!matcher.find()) {
            iterable = SharedHelpers.singletonListOf(s.toString());
        } else {
            ArrayList list = new ArrayList(10);
            int start = 0;
            do {
                list.add(s.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            list.add(s.subSequence(start, s.length()).toString());
            iterable = list;
        }
        ArrayList list = new ArrayList(ListUtils.collectionSizeOrDefault(iterable, 10));
        for (String part : (Iterable<String>) iterable) {
            Integer value = parseDigits(TextUtilsKt.trimValue(part).toString());
            if (value == null) {
                return null;
            }
            list.add(value);
        }
        // "3/4/4" or a lone "3" has the wrong number of parts and gives null.
        if (list.size() == 2) {
            Object result;
            try {
                result = new TimeSignature(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
            } catch (Throwable e) {
                result = ViewDragCallback.failure(e);
            }
            return (TimeSignature) (result instanceof FailureResult ? null : result);
        }
        return null;
    }

    /**
     * Copies the record's metadata into a draft. The draft's music gets EmptyItems.INSTANCE in the
     * argument slot where mergeInto later passes the record's own music.extraFields back.
     */
    public static final RawMetadata toDraft(EntryRecord entryRecord) {
        return new RawMetadata(entryRecord.author, entryRecord.workTitle, entryRecord.workCreated, entryRecord.genre, entryRecord.tags, entryRecord.comments, entryRecord.license, entryRecord.gemaNumber,
                ExtraFields.copy(entryRecord.music, null, null, null, null, null, EmptyItems.INSTANCE, 31), entryRecord.publications);
    }

    /**
     * Trims, then normalizes with TextNormalizer, and tests the normalized text for emptiness, so
     * text that normalizes to nothing also gives null.
     */
    public static final String cleanTextOrNull(String str) {
        String obj = TextNormalizer.normalize(TextUtilsKt.trimValue(str).toString());
        if (obj.length() == 0) {
            return null;
        }
        return obj;
    }

    /**
     * Turns a draft into all-string form: each missing value becomes "", tags become their names
     * joined by joinList, keys are joined the same way, and tempo and publication rows become
     * string entries. The time signature is written as beats/beatUnit, and the metronome as its
     * bpm.
     */
    public static final ParsedMetadata toFinal(RawMetadata rawMetadata) {
        ExtraFields extraFields = rawMetadata.music;
        String str = rawMetadata.workTitle;
        if (str == null) {
            str = "";
        }
        String str2 = rawMetadata.author;
        if (str2 == null) {
            str2 = "";
        }
        DateValue dateValue = rawMetadata.workCreated;
        String str3 = null;
        String format = dateValue != null ? MetadataParser.formatPartialDate(dateValue) : null;
        if (format == null) {
            format = "";
        }
        String str4 = rawMetadata.genre;
        if (str4 == null) {
            str4 = "";
        }
        Iterable iterable = rawMetadata.tags;
        ArrayList arrayList = new ArrayList(ListUtils.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((Contributor) it.next()).name);
        }
        String joinList = joinList(arrayList);
        String str5 = rawMetadata.comments;
        if (str5 == null) {
            str5 = "";
        }
        String str6 = rawMetadata.license;
        if (str6 == null) {
            str6 = "";
        }
        String str7 = rawMetadata.gemaNumber;
        if (str7 == null) {
            str7 = "";
        }
        String joinList2 = joinList(extraFields.keys);
        Iterable iterable2 = extraFields.tempi;
        ArrayList arrayList2 = new ArrayList(ListUtils.collectionSizeOrDefault(iterable2, 10));
        Iterator it2 = iterable2.iterator();
        while (it2.hasNext()) {
            IndexedLabel indexedLabel = (IndexedLabel) it2.next();
            String valueOf = String.valueOf(indexedLabel.bpm);
            String str8 = indexedLabel.marking;
            if (str8 == null) {
                str8 = "";
            }
            arrayList2.add(new KeyValueEntry(valueOf, str8));
        }
        Duration duration = extraFields.lengthPlayed;
        String format2;
        if (duration != null) {
            long seconds = duration.getSeconds();
            // With 3723 seconds this gives hours 1, minutes 2 and secs 3, formatted "1:02:03";
            // with 125 seconds there are no hours and the result is "2:05", with the minutes
            // unpadded. Both forms parse back with parseDuration.
            long hours = seconds / 3600L;
            long minutes = seconds / 60L % 60L;
            long secs = seconds % 60L;
            if (hours > 0L) {
                format2 = hours + ":" + TextUtilsKt.padZeros(Long.valueOf(minutes).toString(), 2) + ":" + TextUtilsKt.padZeros(Long.valueOf(secs).toString(), 2);
            } else {
                format2 = minutes + ":" + TextUtilsKt.padZeros(Long.valueOf(secs).toString(), 2);
            }
        } else {
            format2 = null;
        }
        if (format2 == null) {
            format2 = "";
        }
        SequenceNumber sequenceNumber = extraFields.metronome;
        String num = sequenceNumber != null ? Integer.valueOf(sequenceNumber.bpm).toString() : null;
        if (num == null) {
            num = "";
        }
        TimeSignature fractionValue = extraFields.timeSignature;
        if (fractionValue != null) {
            str3 = fractionValue.beats + "/" + fractionValue.beatUnit;
        }
        String str9 = str3 != null ? str3 : "";
        Iterable iterable3 = rawMetadata.publications;
        ArrayList arrayList3 = new ArrayList(ListUtils.collectionSizeOrDefault(iterable3, 10));
        Iterator it3 = iterable3.iterator();
        while (it3.hasNext()) {
            RawCredit rawCredit = (RawCredit) it3.next();
            String str10 = rawCredit.publisher;
            if (str10 == null) {
                str10 = "";
            }
            String str11 = rawCredit.songbook;
            if (str11 == null) {
                str11 = "";
            }
            String str12 = rawCredit.page;
            if (str12 == null) {
                str12 = "";
            }
            DateValue creditDate = rawCredit.published;
            String str13 = creditDate != null ? MetadataParser.formatPartialDate(creditDate) : null;
            if (str13 == null) {
                str13 = "";
            }
            arrayList3.add(new CreditEntry(str10, str11, str12, str13));
        }
        return new ParsedMetadata(str, str2, format, str4, joinList, str5, str6, str7, joinList2, arrayList2, format2, num, str9, arrayList3);
    }

    /**
     * Blank text gives null without being flagged. Otherwise mapper gets the trimmed text, and a
     * null result adds failedItemKey to set, so set ends up holding the keys of non-blank fields
     * that failed to parse, each once and in order of first failure.
     */
    public static final Object parseOrFlag(LinkedHashSet set, FailedItemKey failedItemKey, String str, Mapper mapper) {
        if (TextUtilsKt.isBlankText(str)) {
            return null;
        }
        Object result = mapper.invoke(TextUtilsKt.trimValue(str).toString());
        if (result == null) {
            // Remember which field could not be parsed.
            set.add(failedItemKey);
            return null;
        }
        return result;
    }

    /**
     * The draft's author, title, date, genre, tags, comments, license, number, music and
     * publications replace those of the record, except that music keeps the record's own
     * extraFields.
     */
    public static final EntryRecord mergeInto(EntryRecord entryRecord, RawMetadata rawMetadata) {
        return EntryRecord.copy(entryRecord, null, null, null, null, rawMetadata.author, rawMetadata.workTitle, rawMetadata.workCreated, null, rawMetadata.genre, rawMetadata.tags, rawMetadata.comments, rawMetadata.license, rawMetadata.gemaNumber,
                ExtraFields.copy(rawMetadata.music, null, null, null, null, null, entryRecord.music.extraFields, 31), rawMetadata.publications, null, null, null, null, null, 2064527);
    }

    /**
     * Drops tempo rows whose bpm and marking are both blank, and publication rows whose four
     * fields are all blank; every other field is passed through unchanged.
     */
    public static final ParsedMetadata removeEmptyEntries(ParsedMetadata parsedMetadata) {
        List<KeyValueEntry> list = parsedMetadata.tempos;
        ArrayList arrayList = new ArrayList();
        for (KeyValueEntry keyValueEntry : list) {
            if (!TextUtilsKt.isBlankText(keyValueEntry.bpm) || !TextUtilsKt.isBlankText(keyValueEntry.marking)) {
                arrayList.add(keyValueEntry);
            }
        }
        List<CreditEntry> list2 = parsedMetadata.publications;
        ArrayList arrayList2 = new ArrayList();
        for (CreditEntry creditEntry : list2) {
            List asList = CollectionUtils.asList(new String[]{creditEntry.publisher, creditEntry.songbook, creditEntry.page, creditEntry.published});
            if (asList.isEmpty()) {
                continue;
            }
            Iterator it = asList.iterator();
            while (it.hasNext()) {
                if (!TextUtilsKt.isBlankText((String) it.next())) {
                    arrayList2.add(creditEntry);
                    break;
                }
            }
        }
        String str = parsedMetadata.title;
        String str2 = parsedMetadata.composer;
        String str3 = parsedMetadata.date;
        String str4 = parsedMetadata.subtitle;
        String str5 = parsedMetadata.contributors;
        String str6 = parsedMetadata.source;
        String str7 = parsedMetadata.license;
        String str8 = parsedMetadata.notes;
        String str9 = parsedMetadata.keys;
        String str10 = parsedMetadata.duration;
        String str11 = parsedMetadata.sequence;
        String str12 = parsedMetadata.fraction;
        return new ParsedMetadata(str, str2, str3, str4, str5, str6, str7, str8, str9, arrayList, str10, str11, str12, arrayList2);
    }
}
