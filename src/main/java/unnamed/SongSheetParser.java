package unnamed;

import java.lang.invoke.VarHandle;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Parses raw song sheet text lines into {@link RawMetadata}. */
public final class SongSheetParser implements Mapper {

    public Instant createdAt;

    public LyricsFormat sourceKind;

    public String sourceName;

    /**
     * Chooses the parser in invoke by its ordinal, so it must be set before invoke is called.
     */
    public FormatType format;

    /**
     * Raw sheet text; it is handed unchanged to whichever parser format selects.
     */
    public String text;

    /**
     * Casts the input to FileSignature, so any other input type fails with ClassCastException
     * before any parsing happens.
     */
    @Override
    public final Object invoke(final Object input) {
        final FileSignature signature = (FileSignature) input;
        // Each call gets a new random UUID string, so parsing the same text twice gives records
        // with different ids.
        final String id = UUID.randomUUID().toString();
        EntryId.validate(id);
        // The base record carries the source fields and the signature, and the parser's metadata
        // is merged onto it.
        final EntryRecord base = new EntryRecord(id,
                createdAt,
                sourceKind,
                sourceName,
                null,
                null,
                signature,
                1966064);

        final EntryRecord merged;
        // Dispatch depends on the declared order of the FormatType constants: reordering them
        // would swap the two parsers.
        switch (format.ordinal()) {
            case 1:
                merged = parseChordPro(text, base);
                break;
            case 0:
                merged = parseChart(text, base);
                break;
            // Any other ordinal is logged through Logger.failEmpty, and invoke returns null.
            default:
                Logger.failEmpty();
                merged = null;
        }

        return merged;
    }

    // --- Chart Parsing ---

    private static EntryRecord parseChart(final String text, final EntryRecord base) {
        // Shared empty fallback for roles that never got a name, so the artist fallback can
        // concatenate lists without null checks.
        final List emptyList = java.util.Collections.emptyList();
        final TextPattern headingPattern = MetadataKeywords.headingPattern;
        final Iterable<?> lines = kotlin.sequences.SequencesKt.toList(TextUtilsKt.splitLines(text));
        // cleaned keeps one entry per input line in the same order, so every index collected below
        // refers to the same line in the sheet.
        final ArrayList<String> cleaned = new ArrayList<>(ListUtils.sizeOrDefault(lines, 10));

        for (final Object obj : lines) {
            final String line = (String) obj;
            // Each line has emphasisPattern matches removed, then trailing whitespace, then one
            // trailing backslash, then trailing whitespace again; for example "Chorus \" becomes
            // "Chorus".
            cleaned.add(TextUtilsKt.trimEnd(TextUtilsKt.removeSuffix(TextUtilsKt.trimEnd(MetadataKeywords.emphasisPattern.replace(line, "")).toString(), "\\")).toString());
        }

        final kotlin.ranges.IntRange indices = kotlin.collections.CollectionsKt.getIndices(cleaned);
        // Collects the index of every line where headingPattern matches anywhere in the line, not
        // only at its start.
        final List<Object> headingHits = new ArrayList<>();
        final Iterator<?> indexIterator = indices.iterator();
        while (indexIterator.hasNext()) {
            final Object idx = indexIterator.next();
            if (headingPattern.containsMatch((CharSequence) cleaned.get(((Number) idx).intValue()))) {
                headingHits.add(idx);
            }
        }
        final Set headingIndices = CollectionUtils.toSet(headingHits);

        // Walks the leading run of lines that are blank or headings and stops at the first
        // non-blank, non-heading line. For example, with [blank, heading, heading, "Words: X"] the
        // head run is indexes 0, 1 and 2.
        final kotlin.ranges.IntRange headRange = kotlin.collections.CollectionsKt.getIndices(cleaned);
        final List<Object> headTokens = new ArrayList<>();
        final Iterator<?> headIterator = headRange.iterator();
        while (headIterator.hasNext()) {
            final Object t = headIterator.next();
            final int idx = ((Number) t).intValue();
            if (!headingIndices.contains(idx) && !TextUtilsKt.isBlank(cleaned.get(idx))) {
                break;
            }
            headTokens.add(t);
        }

        // Only headings inside the leading run are used for the title and heading labels; headings
        // further down are passed to the line classifier only through headingIndices.
        final List<Object> headerHeadings = new ArrayList<>();

        for (final Object obj : headTokens) {
            if (headingIndices.contains(((Number) obj).intValue())) {
                headerHeadings.add(obj);
            }
        }

        // The single leading heading is the title only if it is the first non-blank line and has a one-character marker.
        Integer titleIdx = (Integer) CollectionUtils.singleOrNull(headerHeadings);
        // Breaking out of this block keeps titleIdx; every other path falls through and clears it.
        // singleOrNull yields null when the head run has no heading or more than one, so two
        // leading headings mean there is no title.
        titleCheck: {
            if (titleIdx != null) {
                final int idx = titleIdx.intValue();
                int firstNonBlank = -1;
                int position = 0;
                for (final String line : cleaned) {
                    if (!TextUtilsKt.isBlank(line)) {
                        firstNonBlank = position;
                        break;
                    }
                    position++;
                }
                // The heading must also be the first non-blank line; blank lines before it are
                // allowed, but another line before it is not.
                if (idx == firstNonBlank) {
                    final PatternMatch m = headingPattern.match(cleaned.get(idx));
                    if (((String) ((MatchGroups) m.getGroups()).get(1)).length() == 1) {
                        break titleCheck;
                    }
                }
            }
            titleIdx = null;
        }

        // Head headings other than the title keep only their pattern group 2 text, which later
        // goes first into the notes. With no title, every head heading lands here.
        final List<Object> bodyHeadings = new ArrayList<>();

        for (final Object item : headerHeadings) {
            final int idx = ((Number) item).intValue();
            if (titleIdx == null || idx != titleIdx.intValue()) {
                bodyHeadings.add(item);
            }
        }

        final List<String> headingLabels = new ArrayList<>(ListUtils.sizeOrDefault(bodyHeadings, 10));

        for (final Object t : bodyHeadings) {
            final String line = cleaned.get(((Number) t).intValue());
            final PatternMatch m = MetadataKeywords.headingPattern.match(line);
            headingLabels.add((String) ((MatchGroups) m.getGroups()).get(2));
        }

        final LinkedHashMap<MusicRole, List<String>> namesByRole = new LinkedHashMap<>();
        final List<String> extraLines = new ArrayList<>();
        final Set<Contributor> tags = new LinkedHashSet<>();
        final List<String> keys = new ArrayList<>();
        final List<IndexedLabel> tempos = new ArrayList<>();
        final BuilderFactory bflags = new BuilderFactory();

        // LineClassifier sees the heading indexes; only lines it marks as Credit are kept, and the
        // LinkedHashMap keeps them in sheet order.
        final LinkedHashMap<Integer, LineKind> info = LineClassifier.classify(cleaned, headingIndices);
        final LinkedHashMap<Integer, LineKind> metaInfo = new LinkedHashMap<>();

        for (final Map.Entry<Integer, LineKind> e : info.entrySet()) {
            if (e.getValue() == LineKind.Credit) {
                metaInfo.put(e.getKey(), e.getValue());
            }
        }

        final Iterable<?> metaTokens = CollectionUtils.toList(metaInfo.keySet());
        final List<String> metaLines = new ArrayList<>(ListUtils.sizeOrDefault(metaTokens, 10));

        for (final Object n : metaTokens) {
            metaLines.add(TextUtilsKt.trim(cleaned.get(((Number) n).intValue())).toString());
        }

        DateValue pubYear = null;
        String genre = null;
        String licence = null;
        String gemaCode = null;

        // Each credit line is split by labelPattern into label (group 1) and value (group 2);
        // requireNonNull throws NullPointerException when a Credit line does not match
        // labelPattern.
        for (final String ln : metaLines) {
            final PatternMatch cue = MetadataKeywords.labelPattern.match(ln);
            final PatternMatch parts = java.util.Objects.requireNonNull(cue);
            final String rawLabel = (String) ((MatchGroups) parts.getGroups()).get(1);
            final String rawValue = (String) ((MatchGroups) parts.getGroups()).get(2);
            final String label = TextNormalizer.normalize(TextUtilsKt.trim(rawLabel).toString());
            final String value = TextNormalizer.normalize(TextUtilsKt.trim(rawValue).toString());

            final String lbl = label.toLowerCase(Locale.ROOT);
            // The label is lowercased with Locale.ROOT, whitespacePattern matches become one
            // space, and U+2019 becomes an apostrophe, so typographic variants still hit the
            // keyword sets exactly.
            final String norm = MetadataKeywords.whitespacePattern.replace(lbl, " ").replace('\u2019', '\'');

            MetadataField field = null;
            // Labels that start with "gema" map straight to WorkNumber; others take the first
            // keywordMap entry, in its iteration order, whose set holds the exact normalized
            // label.
            if (!norm.startsWith("gema")) {
                for (final Object obj : MetadataKeywords.keywordMap.entrySet()) {
                    final Map.Entry entry = (Map.Entry) obj;
                    if (((Set) entry.getValue()).contains(norm)) {
                        field = (MetadataField) entry.getKey();
                        break;
                    }
                }
            } else {
                field = MetadataField.WorkNumber;
            }

            boolean handled;
            // An unknown label leaves handled false, so the whole trimmed line is kept in the
            // notes.
            if (field == null) {
                handled = false;
            } else {
                switch (field) {
                    case Lyricist: {
                        // Role lists are created on first use and keep every value, duplicates
                        // included; duplicates are removed only when the artist string is joined.
                        List<String> names = namesByRole.get(MusicRole.Lyricist);
                        if (names == null) {
                            names = new ArrayList<>();
                            namesByRole.put(MusicRole.Lyricist, names);
                        }
                        names.add(value);
                        handled = true;
                        break;
                    }
                    case Composer: {
                        List<String> names = namesByRole.get(MusicRole.Composer);
                        if (names == null) {
                            names = new ArrayList<>();
                            namesByRole.put(MusicRole.Composer, names);
                        }
                        names.add(value);
                        handled = true;
                        break;
                    }
                    // One combined credit adds the same value under every role in MusicRole.ALL.
                    case LyricistAndComposer: {
                        final Set<MusicRole> roles = MusicRole.ALL;
                        final Iterator<MusicRole> roleIterator = roles.iterator();
                        while (roleIterator.hasNext()) {
                            final MusicRole role = (MusicRole) roleIterator.next();
                            List<String> names = namesByRole.get(role);
                            if (names == null) {
                                names = new ArrayList<>();
                                namesByRole.put(role, names);
                            }
                            names.add(value);
                        }
                        handled = true;
                        break;
                    }
                    case Artist: {
                        List<String> names = namesByRole.get(MusicRole.Artist);
                        if (names == null) {
                            names = new ArrayList<>();
                            namesByRole.put(MusicRole.Artist, names);
                        }
                        names.add(value);
                        handled = true;
                        break;
                    }
                    case Year: {
                        final DateValue parsedYear = TextParsingKt.parseDate(value);
                        if (parsedYear != null) {
                            // For year, genre, licence and work number only the first value is
                            // kept. Later values still count as handled, so they do not end up in
                            // the notes.
                            if (pubYear == null) {
                                pubYear = parsedYear;
                            }
                            handled = true;
                        } else {
                            // A year value that parseDate cannot read is not handled, so the line
                            // goes to the notes.
                            handled = false;
                        }
                        break;
                    }
                    case Genre:
                        if (genre == null) {
                            genre = value;
                        }
                        handled = true;
                        break;
                    case Tags:
                        // One tag line can yield several tags through splitValues; the
                        // LinkedHashSet keeps them in insertion order.
                        for (final Object part : TextParsingKt.splitValues(value)) {
                            tags.add(Contributor.create(ViewDragCallback.requireNonBlankTag((String) part)));
                        }
                        handled = true;
                        break;
                    case Key:
                        // Unlike year or genre, every key line is kept, in sheet order.
                        keys.add(value);
                        handled = true;
                        break;
                    case Tempo: {
                        // Only values that parsePositiveInt accepts become tempos; any other value
                        // sends the line to the notes.
                        final Number tempoVal = TextParsingKt.parsePositiveInt(value);
                        if (tempoVal != null) {
                            tempos.add(new IndexedLabel(null, tempoVal.intValue()));
                            handled = true;
                        } else {
                            handled = false;
                        }
                        break;
                    }
                    case License: {
                        // A licence value that cleanTextOrNull reduces to null is not handled and
                        // stays in the notes.
                        final String cleanedValue = TextParsingKt.cleanTextOrNull(value);
                        if (cleanedValue != null) {
                            if (licence == null) {
                                licence = cleanedValue;
                            }
                            handled = true;
                        } else {
                            handled = false;
                        }
                        break;
                    }
                    case WorkNumber:
                        if (gemaCode == null) {
                            gemaCode = value;
                        }
                        handled = true;
                        break;
                    case Publisher:
                        // Publisher, songbook, page and published values go to the builder, whose
                        // return value decides whether the line counts as handled.
                        handled = bflags.applyFilter(CreditKind.Author, value);
                        break;
                    case Songbook:
                        handled = bflags.applyFilter(CreditKind.Collection, value);
                        break;
                    case Page:
                        handled = bflags.applyFilter(CreditKind.Number, value);
                        break;
                    case Published:
                        handled = bflags.applyFilter(CreditKind.Published, value);
                        break;
                    default:
                        // A field without a case logs through Logger.failEmpty and makes the whole
                        // chart parse return null.
                        Logger.failEmpty();
                        return null;
                }
            }

            if (!handled) {
                extraLines.add(ln);
            }
        }

        // Explicit artist lines take precedence; with none, lyricists come before composers.
        List rawArtists = namesByRole.get(MusicRole.Artist);
        if (rawArtists == null) {
            final List<String> lyricists = namesByRole.get(MusicRole.Lyricist);
            final List lyricistNames = lyricists == null ? emptyList : lyricists;
            final List<String> composers = namesByRole.get(MusicRole.Composer);
            rawArtists = CollectionUtils.plus(lyricistNames, composers == null ? emptyList : composers);
        }

        // toMutableSet removes repeated names and keeps their first positions, so lyricist "A" and
        // composers "A" and "B" give "A, B"; an empty join becomes null.
        final String finalArtists = CollectionUtils.joinToString(CollectionUtils.toReadOnlyList(CollectionUtils.toMutableSet(rawArtists)), ", ", null, null, null, 62);
        final String resolvedArtists = finalArtists.length() == 0 ? null : finalArtists;

        final String resolvedTitle;
        if (titleIdx != null) {
            // The title text is pattern group 2 of the title heading, trimmed and normalized.
            final PatternMatch m = MetadataKeywords.headingPattern.match(cleaned.get(titleIdx.intValue()));
            resolvedTitle = TextNormalizer.normalize(TextUtilsKt.trim((String) ((MatchGroups) m.getGroups()).get(2)).toString());
        } else {
            resolvedTitle = null;
        }

        final List<String> labels = new ArrayList<>(ListUtils.sizeOrDefault(headingLabels, 10));
        for (final String s : headingLabels) {
            labels.add(TextNormalizer.normalize(TextUtilsKt.trim(s).toString()));
        }

        // Notes list the body heading labels first, then the credit lines that were not handled,
        // one per line; an empty result becomes null.
        final String rawNotesBody = CollectionUtils.joinToString(CollectionUtils.plus(labels, extraLines), "\n", null, null, null, 62);
        final String finalNotes = rawNotesBody.length() == 0 ? null : rawNotesBody;

        // Keys and tempos go into ExtraFields, and the builder's snapshot holds the publisher,
        // songbook, page and published values.
        final RawMetadata meta = new RawMetadata(resolvedArtists, resolvedTitle, pubYear, genre, tags, finalNotes, licence, gemaCode, new ExtraFields(keys, tempos, null, null, null, 60), bflags.buildSnapshot());
        return TextParsingKt.mergeInto(base, meta);
    }

    // --- ChordPro Parsing ---

    private static EntryRecord parseChordPro(final String raw, final EntryRecord base) {
        final List emptyList = java.util.Collections.emptyList();
        final TextPattern tagPattern = MetadataTables.tagPattern;

        // metaEntries holds (key, value) pairs, textLines holds (line index, text) pairs, and
        // breakIdx holds the indexes of structural lines, which mark the song body.
        final List<ExportResult> metaEntries = new ArrayList<>();
        final List<ExportResult> textLines = new ArrayList<>();
        final List<Integer> breakIdx = new ArrayList<>();

        final Iterator<?> lines = kotlin.sequences.SequencesKt.toList(TextUtilsKt.splitLines(raw)).iterator();
        int lineIdx = 0;
        while (lines.hasNext()) {
            final Object obj = lines.next();
            final int nextIdx = lineIdx + 1;
            if (lineIdx < 0) {
                CollectionUtilsKt.throwIndexOverflow();
                throw null;
            }
            final String line = (String) obj;
            final ChordProToken token = TokenRules.parseToken(line);

            // A line that is not a directive counts as structural unless it is blank or starts
            // with '#' after leading whitespace.
            if (token == null) {
                if (!TextUtilsKt.isBlank(line) && !TextUtilsKt.trimStart(line).toString().startsWith("#")) {
                    breakIdx.add(Integer.valueOf(lineIdx));
                }
            } else {
                final String key = token.key;

                // Section start and end directives, tagKeys entries and ignoredKeys entries also
                // count as structural, whether or not they carry a value.
                if (key.startsWith("start_of_") || key.startsWith("end_of_") || TokenRules.tagKeys.containsKey(key) || TokenRules.ignoredKeys.contains(key)) {
                    breakIdx.add(Integer.valueOf(lineIdx));
                }

                final String rawVal = token.value;
                if (rawVal != null) {
                    String normalized = TextNormalizer.normalize(TextUtilsKt.trim(rawVal).toString());
                    // A directive with a modifier has its value dropped, so it adds neither
                    // metadata nor text.
                    if (token.modifier != null) {
                        normalized = null;
                    }

                    if (normalized != null) {
                        // A meta directive's value is split by metaPattern into a lowercased
                        // sub-key, which is mapped through keyMap when an alias exists, and a
                        // value; meta values that do not match are dropped.
                        if (key.equals("meta")) {
                            final PatternMatch matchMeta = MetadataTables.metaPattern.match(normalized);
                            if (matchMeta != null) {
                                String subKey = ((String) ((MatchGroups) matchMeta.getGroups()).get(1)).toLowerCase(Locale.ROOT);
                                final String mappedKey = (String) MetadataTables.keyMap.get(subKey);
                                if (mappedKey != null) {
                                    subKey = mappedKey;
                                }

                                final String subVal = TextNormalizer.normalize(TextUtilsKt.trim((String) ((MatchGroups) matchMeta.getGroups()).get(2)).toString());
                                metaEntries.add(new ExportResult(subKey, subVal));
                            }
                        } else if (MetadataTables.metaKeys.contains(key)) {
                            String k = key.toLowerCase(Locale.ROOT);
                            final String mappedKey = (String) MetadataTables.keyMap.get(k);
                            if (mappedKey != null) {
                                k = mappedKey;
                            }
                            metaEntries.add(new ExportResult(k, normalized));
                        } else if (TokenRules.textKeys.contains(key)) {
                            // Text directives keep their line index so they can later be placed
                            // inside or outside the body.
                            final Integer index = lineIdx;
                            textLines.add(new ExportResult(index, normalized));
                        }
                    }
                }
            }
            lineIdx = nextIdx;
        }

        // Body bounds: from the first to the last structural line, widened over directly preceding text directives.
        final Integer min = (Integer) CollectionUtils.firstOrNull(breakIdx);
        // With no structural line at all, startBody stays at Integer.MAX_VALUE, so every text
        // directive counts as outside the body and goes to the notes.
        int endBody = Integer.MAX_VALUE;
        int startBody = min != null ? min : Integer.MAX_VALUE;

        final List<Integer> textIndices = new ArrayList<>(ListUtils.sizeOrDefault(textLines, 10));
        for (final ExportResult p : textLines) {
            textIndices.add(Integer.valueOf(((Number) p.first).intValue()));
        }
        final Set textIndexSet = CollectionUtils.toSet(textIndices);
        while (textIndexSet.contains(startBody - 1)) {
            startBody--;
        }

        final Integer max = (Integer) CollectionUtils.lastOrNull(breakIdx);
        if (max != null) {
            endBody = max;
        }

        final List<SourceLine> lineElements = new ArrayList<>(ListUtils.sizeOrDefault(textLines, 10));
        for (final ExportResult p : textLines) {
            final int idx = ((Number) p.first).intValue();
            final String lineText = (String) p.second;
            final boolean out = idx < startBody || idx > endBody;
            final SourceLine element = new SourceLine();
            element.text = lineText;
            element.outOfRange = out;
            VarHandle.storeStoreFence();
            lineElements.add(element);
        }

        final List<ExportResult> fields = new ArrayList<>();
        // Meta entries with an empty value are dropped before any field handling.
        for (final ExportResult p : metaEntries) {
            if (((CharSequence) p.second).length() > 0) {
                fields.add(p);
            }
        }

        final List<String> bodyLines = new ArrayList<>();
        final List<String> copyrights = new ArrayList<>();
        String gemaCode = null;

        for (final SourceLine element : lineElements) {
            final String lineText = element.text;
            final boolean out = element.outOfRange;
            final PatternMatch licenseMatch = MetadataTables.licenseLinePattern.match(lineText);
            final PatternMatch gemaMatch = MetadataTables.gemaLinePattern.match(lineText);
            if (licenseMatch != null) {
                String cleanedValue = TextParsingKt.cleanTextOrNull((String) ((MatchGroups) licenseMatch.getGroups()).get(2));
                if (cleanedValue != null) {
                    final String label = TextUtilsKt.trim((String) ((MatchGroups) licenseMatch.getGroups()).get(1)).toString();
                    if (label.length() != 0) {
                        cleanedValue = Strings.concat(label, ": ", cleanedValue);
                    }
                    copyrights.add(cleanedValue);
                }
                continue;
            }
            // The GEMA code from a text line is set before the meta fields are read, so it wins
            // over a later "gema" field.
            if (gemaMatch != null) {
                if (gemaCode == null) {
                    gemaCode = TextUtilsKt.trim((String) ((MatchGroups) gemaMatch.getGroups()).get(1)).toString();
                }
                continue;
            }
            // Text directives outside the song body end up in the notes.
            if (out) {
                bodyLines.add(lineText);
            }
        }

        final List<String> subtitles = new ArrayList<>();
        final List<String> unmatched = new ArrayList<>();
        final LinkedHashMap<String, List<String>> rolesByName = new LinkedHashMap<>();
        final Set<Contributor> tags = new LinkedHashSet<>();
        final List<String> keys = new ArrayList<>();
        final List<IndexedLabel> tempos = new ArrayList<>();
        final BuilderFactory bflags = new BuilderFactory();
        Duration dur = null;
        TimeSignature time = null;
        String title = null;
        DateValue year = null;
        String genre = null;

        // Fields are handled in sheet order; for title, year, genre, duration, time and gema, the
        // first usable value wins.
        for (final ExportResult p : fields) {
            final String key = (String) p.first;
            final String value = (String) p.second;
            boolean handled;
            switch (key) {
                case "subtitle":
                    subtitles.add(value);
                    handled = true;
                    break;
                case "duration": {
                    // parseDuration is tried first; failing that, a bare positive integer counts
                    // as seconds, so "240" gives four minutes if parseDuration rejects it.
                    Duration dVal = TextParsingKt.parseDuration(value);
                    if (dVal == null) {
                        final Number dNum = TextParsingKt.parsePositiveInt(value);
                        dVal = (dNum != null) ? Duration.ofSeconds(dNum.intValue()) : null;
                    }
                    if (dVal != null) {
                        if (dur == null) {
                            dur = dVal;
                        }
                        handled = true;
                    } else {
                        handled = false;
                    }
                    break;
                }
                case "lyricist":
                case "artist":
                case "composer": {
                    // Lyricist, artist and composer values are grouped under their lowercase key,
                    // duplicates kept until the join.
                    List<String> names = rolesByName.get(key);
                    if (names == null) {
                        names = new ArrayList<>();
                        rolesByName.put(key, names);
                    }
                    names.add(value);
                    handled = true;
                    break;
                }
                case "key":
                    keys.add(value);
                    handled = true;
                    break;
                case "tag": {
                    final PatternMatch m = tagPattern.match(value);
                    // The tag text is group 1 of tagPattern when it matches and is not null;
                    // otherwise the whole value is used.
                    String tagLabel = (m != null) ? (String) ((MatchGroups) m.getGroups()).get(1) : null;
                    if (tagLabel == null) {
                        tagLabel = value;
                    }
                    tags.add(Contributor.create(ViewDragCallback.requireNonBlankTag(tagLabel)));
                    handled = true;
                    break;
                }
                case "gema":
                    if (gemaCode == null) {
                        gemaCode = value;
                    }
                    handled = true;
                    break;
                case "page":
                    handled = bflags.applyFilter(CreditKind.Number, value);
                    break;
                case "time": {
                    final TimeSignature tVal = TextParsingKt.parseTimeSignature(value);
                    if (tVal != null) {
                        if (time == null) {
                            time = tVal;
                        }
                        handled = true;
                    } else {
                        handled = false;
                    }
                    break;
                }
                case "year": {
                    final DateValue d = TextParsingKt.parseDate(value);
                    if (d != null) {
                        if (year == null) {
                            year = d;
                        }
                        handled = true;
                    } else {
                        handled = false;
                    }
                    break;
                }
                case "genre":
                    genre = genre == null ? value : genre;
                    handled = true;
                    break;
                case "tempo": {
                    final Number tempoNum = TextParsingKt.parsePositiveInt(value);
                    if (tempoNum != null) {
                        tempos.add(new IndexedLabel(null, tempoNum.intValue()));
                        handled = true;
                    } else {
                        handled = false;
                    }
                    break;
                }
                case "title":
                    if (title == null) {
                        title = value;
                    }
                    handled = true;
                    break;
                case "license": {
                    final String cleanedValue = TextParsingKt.cleanTextOrNull(value);
                    if (cleanedValue != null) {
                        // Every usable license field is kept and comes after any licence lines
                        // taken from text directives.
                        copyrights.add(cleanedValue);
                        handled = true;
                    } else {
                        handled = false;
                    }
                    break;
                }
                case "published":
                    handled = bflags.applyFilter(CreditKind.Published, value);
                    break;
                case "publisher":
                    handled = bflags.applyFilter(CreditKind.Author, value);
                    break;
                case "songbook":
                    handled = bflags.applyFilter(CreditKind.Collection, value);
                    break;
                default:
                    // Unknown keys and values that cannot be parsed are kept as "key: value" lines
                    // in the notes.
                    handled = false;
                    break;
            }

            if (!handled) {
                unmatched.add(key + ": " + value);
            }
        }

        // The fallback here puts composers before lyricists, the reverse of the chart parser, so
        // composer "B" and lyricist "A" give "B, A".
        List finalArtists = rolesByName.get("artist");
        if (finalArtists == null) {
            final List<String> composer = rolesByName.get("composer");
            final List composerNames = composer == null ? emptyList : composer;
            final List<String> lyricist = rolesByName.get("lyricist");
            finalArtists = CollectionUtils.plus(composerNames, lyricist == null ? emptyList : lyricist);
        }
        final String joinedArtists = CollectionUtils.joinToString(CollectionUtils.toReadOnlyList(CollectionUtils.toMutableSet(finalArtists)), ", ", null, null, null, 62);
        final String artist = joinedArtists.length() == 0 ? null : joinedArtists;

        // Notes list the subtitles, then the text directives outside the body, then the unmatched
        // fields, one per line; an empty result becomes null.
        final String notesRaw = CollectionUtils.joinToString(CollectionUtils.plus(CollectionUtils.plus(subtitles, bodyLines), unmatched), "\n", null, null, null, 62);
        final String notes = notesRaw.length() == 0 ? null : notesRaw;

        final String copyrightRaw = CollectionUtils.joinToString(copyrights, "; ", null, null, null, 62);
        final String copyright = copyrightRaw.length() == 0 ? null : copyrightRaw;

        final RawMetadata result = new RawMetadata(
                artist,
                title,
                year,
                genre,
                tags,
                notes,
                copyright,
                gemaCode,
                new ExtraFields(keys, tempos, dur, time, null, 48),
                bflags.buildSnapshot()
        );

        return TextParsingKt.mergeInto(base, result);
    }

}
