/*
 * Static helpers for triangle area, tracing, failures routed to ThrowHelper, closing resources,
 * walking up the view tree, unsigned decimal parsing, file-name cleanup and mapping file types to
 * viewer kinds. The largest, buildFileList, turns the chosen export items into data for a PDF
 * export. It gathers each item's opened and linked files, drops duplicates and files the options
 * exclude, and attaches an author and instrument to each file. It then builds contributor entries
 * and groups their licences into sorted footer items. It uses toCategory to filter files, and the
 * other helpers stand alone.
 */
package unnamed;

import android.os.Trace;
import android.view.ViewGroup;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import android.view.View;
import android.view.ViewParent;
import androidx.core.view.ViewGroupKt;
import kotlin.sequences.Sequence;

public abstract class CommonUtils {

    /**
     * Reads the first six values as x1, y1, x2, y2, x3, y3 and returns half the absolute shoelace
     * sum. Fewer than six values give 0, and values past the sixth are ignored. Example: (0,0),
     * (4,0), (0,3) gives x2*y3 = 12 with every other product 0, so the area is 12 * 0.5 = 6.
     */
    public static float triangleArea(float[] coordinates) {
        if (coordinates.length < 6) {
            return 0.0f;
        }

        float x1 = coordinates[0];
        float y1 = coordinates[1];
        float x2 = coordinates[2];
        float y2 = coordinates[3];
        float x3 = coordinates[4];
        float y3 = coordinates[5];

        // The sign follows the winding order of the three points, so a negative result is flipped
        // below.
        float signedArea = ((x2 * y3) + ((y1 * x3) + (x1 * y2)) - (y2 * x3) - (y1 * x2) - (x1 * y3)) * 0.5f;

        if (signedArea < 0.0f) {
            return -signedArea;
        }
        return signedArea;
    }

    /**
     * Android's Trace.beginSection rejects names longer than 127 characters, so a longer name is
     * cut to its first 127 characters. Each call needs a matching Trace.endSection on the same
     * thread.
     */
    public static void beginTrace(String traceName) {
        int maxLength = 127;
        String truncated;
        if (traceName.length() > maxLength) {
            truncated = traceName.substring(0, maxLength);
        } else {
            truncated = traceName;
        }
        Trace.beginSection(truncated);
    }

    /**
     * Returns normally when the condition holds; otherwise the message goes to
     * ThrowHelper.failArgument.
     */
    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            ThrowHelper.failArgument(message);
        }
    }

    /** Throws IllegalArgumentException with the message (see ThrowHelper.failArgument). */
    public static void failArgument(String message) {
        ThrowHelper.failArgument(message);
    }

    /** Throws for a branch that no case handles (see ThrowHelper.failEmpty). */
    public static void failEmpty() {
        ThrowHelper.failEmpty();
    }

    /** Throws NoSuchElementException, for an empty collection that needed an element. */
    public static void failNoSuchElement() {
        ThrowHelper.failNoSuchElement();
    }

    /** Throws IllegalStateException with the message. */
    public static void failState(String message) {
        ThrowHelper.failState(message);
    }

    /** Joins prefix, value and suffix: concat("Creating ", "a.pdf", " failed"). */
    public static String concat(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    /** Joins prefix, the number and suffix: concatNumber(7, "Font ", " missing") is "Font 7 missing". */
    public static String concatNumber(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    /** Replaces every occurrence of target in text, literally (no pattern). */
    public static String replaceAll(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    /**
     * Closes the resource at the end of a use block. With a pending failure the close error is
     * added to it as suppressed (the failure is what the caller rethrows); without one a close
     * error is thrown.
     */
    public static void closeFinally(AutoCloseable resource, Throwable failure) {
        if (resource == null) {
            return;
        }
        if (failure == null) {
            try {
                resource.close();
            } catch (RuntimeException | Error e) {
                // With no pending failure, an unchecked close error keeps its own type. A checked
                // one is wrapped in RuntimeException because the method declares no checked
                // exceptions.
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            // The method returns normally here, so the caller rethrows its original failure with
            // the close error attached.
            Equality.addSuppressed(failure, closeFailure);
        }
    }

    /** Closes the resource; runtime errors pass, checked close errors are ignored. */
    public static void closeQuietly(AutoCloseable resource) {
        if (resource == null) {
            return;
        }
        try {
            // RuntimeException is rethrown before the broader Exception clause can swallow it. An
            // Error is caught by neither clause and propagates as well.
            resource.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    /** The topmost view above view (view itself when its parent is no view). */
    public static View findRoot(View view) {
        View root = view;
        ViewParent parent = root.getParent();
        // The walk goes on while the parent is a View and stops at a null parent or one that is
        // not a View.
        while (parent instanceof View) {
            root = (View) parent;
            parent = root.getParent();
        }
        return root;
    }

    public static void requireNonNegative(int value) {
        // Zero is accepted; only negative values throw, with no message.
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void requireNonNull(String fieldName, Object value) {
        // A null value is reported through ParseErrors.reportMissing under the field name;
        // non-null values pass with no effect.
        if (value == null) {
            ParseErrors.reportMissing(fieldName);
        }
    }

    public static final String toPdfFileName(String base) {
        // The getClass call acts as a null check, so a null base throws NullPointerException
        // before any work is done.
        base.getClass();
        String trimmed = TextUtilsKt.trim(base).toString();
        // Each backslash, slash, colon, asterisk, question mark, double quote, angle bracket, pipe
        // or control character becomes one underscore. Example: " Bach: Suite 1/2 " trims to
        // "Bach: Suite 1/2" and ends as "Bach_ Suite 1_2.pdf".
        Pattern pattern = Pattern.compile("[\\\\/:*?\"<>|\\p{Cntrl}]");
        pattern.getClass();
        trimmed.getClass();
        String replaced = pattern.matcher(trimmed).replaceAll("_");
        replaced.getClass();
        String finalName;
        // Replacement keeps the length, so this is empty only when the trimmed input was empty;
        // that case falls back to the fixed default name.
        if (replaced.length() == 0) {
            finalName = "notenkladde";
        } else {
            finalName = replaced;
        }
        return finalName + ".pdf";
    }

    /**
     * Builds the PDF export data from the chosen items. The order comparator breaks ties in every
     * sort chain and orders contributor names. people goes to ViewDragCallback.buildEntries to
     * produce the contributor entries.
     */
    public static final PdfExportData buildFileList(ExportMetadata metadata, ArrayList items, List people, ExportOptions options, ExportClock order) {
        ExportItem exportItem;

        // Instrument per entry id
        int initMapCap = MapSizing.capacityFor(ListUtils.sizeOrDefault(items, 10));
        // The capacity comes from MapSizing.capacityFor applied to the item count and is never set
        // below 16.
        if (initMapCap < 16) {
            initMapCap = 16;
        }
        LinkedHashMap instrumentMap = new LinkedHashMap(initMapCap);
        Iterator it1 = items.iterator();
        while (it1.hasNext()) {
            exportItem = (ExportItem) it1.next();
            // When two items open the same entry, the later item's label replaces the earlier one,
            // while the key keeps its first-insertion position.
            instrumentMap.put(EntryId.of(exportItem.context.opens.id), exportItem.label);
        }

        // Author per entry id
        int initMapCap2 = MapSizing.capacityFor(ListUtils.sizeOrDefault(items, 10));
        if (initMapCap2 < 16) {
            initMapCap2 = 16;
        }
        LinkedHashMap authorMap = new LinkedHashMap(initMapCap2);
        Iterator it2 = items.iterator();
        while (it2.hasNext()) {
            exportItem = (ExportItem) it2.next();
            // Keyed like instrumentMap. The author may be null, in which case the file's subtitle
            // is used later.
            authorMap.put(EntryId.of(exportItem.context.opens.id), exportItem.context.author);
        }

        // sorterB ranks first by sorterA, which is KindComparator mode 7 with order as
        // tie-breaker, and then breaks any remaining ties with order again.
        KindComparator groupComp = new KindComparator((byte) 7);

        ComparatorChain sorterA = new ComparatorChain((byte) 3);
        sorterA.primaryComparator = groupComp;
        sorterA.tieBreaker = order;
        // The store-store fence keeps the field writes above from moving after later stores, so
        // the comparator's fields are set before it is shared. The same fence follows each
        // hand-filled object below.
        VarHandle.storeStoreFence();

        ComparatorChain sorterB = new ComparatorChain((byte) 4);
        sorterB.primaryComparator = sorterA;
        sorterB.tieBreaker = order;
        VarHandle.storeStoreFence();

        // Each item's main file followed by its attachments, sorted
        ArrayList sortedEntries = new ArrayList();
        Iterator it3 = items.iterator();
        while (it3.hasNext()) {
            exportItem = (ExportItem) it3.next();
            List rawEntries = exportItem.context.linked;
            // The opened entry is sorted together with its linked ones, so it need not stay first.
            // Sorting never crosses items, and items keep their input order.
            List contextEntries = SharedHelpers.singletonListOf(exportItem.context.opens);
            List combined = CollectionUtils.plus(contextEntries, rawEntries);
            List sorted = CollectionUtils.sortedWith(combined, sorterB);
            ListUtils.addAll(sortedEntries, sorted);
        }

        // Distinct by EntryId
        HashSet visitedIds = new HashSet();
        ArrayList distinct = new ArrayList();
        Iterator it4 = sortedEntries.iterator();
        while (it4.hasNext()) {
            Object item0 = it4.next();
            FragmentWrapper entry0 = (FragmentWrapper) item0;
            Object key0 = EntryId.of(entry0.id);
            // HashSet.add returns false for an id already seen, so a file reached from several
            // items is kept only at its first position.
            if (visitedIds.add(key0)) {
                distinct.add(item0);
            }
        }

        // Keep files that have a viewer kind and are enabled in the options
        ArrayList filtered = new ArrayList();
        Iterator it5 = distinct.iterator();
        while (it5.hasNext()) {
            Object obj5 = it5.next();
            FragmentWrapper entry5 = (FragmentWrapper) obj5;
            // Files with no viewer kind are dropped here. toCategory returns null for ScoreFile
            // formats with ordinals 2 to 4 and goes to ThrowHelper.failEmpty for types it does not
            // handle.
            if (toCategory(entry5.type) == null) {
                continue;
            }
            KeyProvider type = entry5.type;

            boolean include;
            // Lyrics depend on options.lyrics alone. Every other type, images included, needs
            // options.scores, and a ScoreFile in PDF format also needs options.pdfs. Example:
            // scores on and pdfs off keeps an image and a non-PDF score but drops a PDF score.
            if (type instanceof LyricsFormat) {
                include = options.lyrics;
            } else {
                ScoreFile scoreFile;
                if (type instanceof ScoreFile) {
                    scoreFile = (ScoreFile) type;
                } else {
                    scoreFile = null;
                }
                ScoreFormat srFormat = null;
                if (scoreFile != null) {
                    srFormat = scoreFile.format;
                }
                boolean scores = options.scores;
                if (srFormat == ScoreFormat.PDF) {
                    include = scores && options.pdfs;
                } else {
                    include = scores;
                }
            }
            if (include) {
                filtered.add(obj5);
            }
        }

        // Attach author and instrument to each file
        int mapCap = ListUtils.sizeOrDefault(filtered, 10);
        ArrayList fileCards = new ArrayList(mapCap);
        Iterator it6 = filtered.iterator();
        while (it6.hasNext()) {
            FragmentWrapper entry6 = (FragmentWrapper) it6.next();
            // The author comes from the item that opens this file. A linked file that no item
            // opens has no map entry, so it falls back to its own subtitle and its instrument
            // stays null.
            String author = (String) authorMap.get(EntryId.of(entry6.id));
            String arranger;
            if (author != null) {
                arranger = author;
            } else {
                arranger = entry6.subtitle;
            }
            String instrument = (String) instrumentMap.get(EntryId.of(entry6.id));
            ExportWork card = new ExportWork();
            card.item = entry6;
            card.author = arranger;
            card.instrument = instrument;
            VarHandle.storeStoreFence();
            fileCards.add(card);
        }

        int mapSize2 = ListUtils.sizeOrDefault(fileCards, 10);
        ArrayList authors = new ArrayList(mapSize2);
        Iterator it7 = fileCards.iterator();
        while (it7.hasNext()) {
            ExportWork card1 = (ExportWork) it7.next();
            // The licence entries are built from cards: each file stands in a card of its own.
            FileCard file1 = new FileCard();
            file1.opens = card1.item;
            String arranger1 = card1.author;
            ExportResult group = new ExportResult(file1, arranger1);
            authors.add(group);
        }
        // These contributor entries become result.licenses and feed the licence grouping below.
        List contributorEntries = ViewDragCallback.buildEntries(authors, people, order);

        // This is checked after filtering, so items whose files were all excluded count as empty.
        boolean isEmpty = (fileCards.size() == 0);

        // One triple per person and license; exempt license kinds are skipped
        ArrayList expandedPairs = new ArrayList();
        Iterator it8 = contributorEntries.iterator();
        while (it8.hasNext()) {
            PersonEntry contributor = (PersonEntry) it8.next();
            List licenses = contributor.licenses;
            List allLicenses;
            // A contributor with no licences still yields one triple with HighAffinity and a null
            // licence text, so they still appear in a footer group.
            if (licenses.isEmpty()) {
                allLicenses = SharedHelpers.singletonListOf(null);
            } else {
                allLicenses = licenses;
            }
            ArrayList pairs = new ArrayList();
            Iterator it9 = allLicenses.iterator();
            while (it9.hasNext()) {
                WorkLicense license9 = (WorkLicense) it9.next();
                Object group9;
                // The group marker is HighAffinity when there is no licence and an EnumSymbol
                // holding the type for a known licence that is not exempt. It is LowAffinity when
                // the licence has no known info, and null for exempt types, which drops the
                // triple.
                if (license9 == null) {
                    group9 = HighAffinity.INSTANCE;
                } else {
                    LicenseInfo info = license9.known;
                    if (info != null) {
                        LicenseType category = info.type;
                        if (LicenseRules.exempt.contains(category)) {
                            group9 = null;
                        } else {
                            EnumSymbol sym = new EnumSymbol();
                            group9 = sym;
                            sym.kind = category;
                            VarHandle.storeStoreFence();
                        }
                    } else {
                        group9 = LowAffinity.INSTANCE;
                    }
                }
                ValueTriple pair;
                if (group9 != null) {
                    String licenseText;
                    if (license9 != null) {
                        licenseText = license9.name;
                    } else {
                        licenseText = null;
                    }
                    String personName = contributor.label;
                    // The triple holds the marker, the licence name or null, and the contributor
                    // label.
                    pair = new ValueTriple(group9, licenseText, personName);
                } else {
                    pair = null;
                }
                if (pair != null) {
                    pairs.add(pair);
                }
            }
            ListUtils.addAll(expandedPairs, pairs);
        }

        KindComparator groupSort = new KindComparator((byte) 8);
        KeyedComparator licenseKeyer = new KeyedComparator((byte) 0);
        licenseKeyer.delegate = order;
        VarHandle.storeStoreFence();
        ComparatorChain licenseSorter = new ComparatorChain((byte) 5);
        licenseSorter.primaryComparator = groupSort;
        // ComparatorChain mode 5 hands the tie-breaker the two licence texts, so it gets the
        // text order itself (licenseKeyer orders FragmentWrapper labels, not texts).
        licenseSorter.tieBreaker = order;
        VarHandle.storeStoreFence();

        // Group by affinity and parsed license
        LinkedHashMap grouped = new LinkedHashMap();
        Iterator it10 = expandedPairs.iterator();
        while (it10.hasNext()) {
            ValueTriple pair1 = (ValueTriple) it10.next();
            Affinity affinity = (Affinity) pair1.first;
            String licStr = (String) pair1.second;
            Object groupKey;
            // Texts that CreativeCommonsLicenses.parseLicense recognises group by the parsed value
            // and others by their normalized text, so different spellings of one licence can share
            // a group. A null text gives a null key.
            if (licStr != null) {
                Object parsedLicense = CreativeCommonsLicenses.parseLicense(licStr);
                if (parsedLicense != null) {
                    groupKey = parsedLicense;
                } else {
                    groupKey = CreativeCommonsLicenses.normalizeLicenseText(licStr);
                }
            } else {
                groupKey = null;
            }
            // Groups are keyed by marker and licence key together, and the LinkedHashMap keeps
            // them in the order their first triple appeared until the final sort.
            ExportResult keyGroup = new ExportResult(affinity, groupKey);
            Object existing = grouped.get(keyGroup);
            if (existing == null) {
                existing = new ArrayList();
                grouped.put(keyGroup, existing);
            }
            ((List) existing).add(pair1);
        }

        // One footer item per group with its distinct, sorted contributor names
        Iterable groupValues = grouped.values();
        int groupMapCap = ListUtils.sizeOrDefault(groupValues, 10);
        ArrayList mappedGroups = new ArrayList(groupMapCap);
        Iterator it11 = groupValues.iterator();
        while (it11.hasNext()) {
            List group11 = (List) it11.next();
            // Each group list holds at least one triple, because a list is only created when a
            // triple is added. The marker and the licence text shown come from that first triple,
            // so other spellings in the same group are not shown.
            Affinity firstLicense = (Affinity) ((ValueTriple) CollectionUtils.first(group11)).first;
            String firstLicence = (String) ((ValueTriple) CollectionUtils.first(group11)).second;
            int groupMapCap2 = ListUtils.sizeOrDefault(group11, 10);
            ArrayList contributorList = new ArrayList(groupMapCap2);
            Iterator it12 = group11.iterator();
            while (it12.hasNext()) {
                ValueTriple entry12 = (ValueTriple) it12.next();
                String name = (String) entry12.third;
                contributorList.add(name);
            }
            // Names pass through a set before sorting with order, so a person listed twice in one
            // group appears once.
            Iterable dedupedContributors = CollectionUtils.toMutableSet(contributorList);
            List distinctContributors = CollectionUtils.toList(dedupedContributors);
            List contributorSorted = CollectionUtils.sortedWith(distinctContributors, order);
            FooterItem footerItem = new FooterItem();
            footerItem.affinity = firstLicense;
            footerItem.license = firstLicence;
            footerItem.contributors = contributorSorted;
            VarHandle.storeStoreFence();
            mappedGroups.add(footerItem);
        }

        // Footer items are ordered by KindComparator mode 8 first, with order as tie-breaker.
        List sortedGroups = CollectionUtils.sortedWith(mappedGroups, licenseSorter);

        boolean showAuthorPage = false;
        // The contents page needs options.contents and at least one exported file.
        if (options.contents) {
            showAuthorPage = true;
            if (isEmpty) {
                showAuthorPage = false;
            }
        }

        boolean showImpressum = false;
        // The licence page likewise needs options.licenses and at least one exported file.
        if (options.licenses) {
            showImpressum = true;
            if (!isEmpty) {
                showImpressum = true;
            } else {
                showImpressum = false;
            }
        }

        PdfExportData result = new PdfExportData();
        result.cover = metadata;
        // works holds the per-file ExportWork cards, licenses holds the contributor entries and
        // warnings holds the sorted licence footer items.
        result.works = fileCards;
        result.licenses = contributorEntries;
        result.warnings = sortedGroups;
        result.contents = showAuthorPage;
        result.licensePage = showImpressum;
        VarHandle.storeStoreFence();
        return result;
    }

    /** The child views of parent, in order, read as they are walked. */
    public static final Sequence createViewHolder(ViewGroup parent) {
        return ViewGroupKt.getChildren(parent);
    }

    /**
     * Ordinal 0 maps to 3 and ordinal 1 maps to 2; any other ordinal goes to
     * ThrowHelper.failEmpty. A null type throws NullPointerException at getClass.
     */
    public static final int mapEnumToInt(Arrangement type) {
        type.getClass();
        int ordinal = type.ordinal();
        switch (ordinal) {
            case 0:
                return 3;
            case 1:
                return 2;
            default:
                ThrowHelper.failEmpty();
                return 0;
        }
    }

    public static Set singletonSet(Object element) {
        // Collections.singleton returns an immutable set of one element, and that element may be
        // null.
        Set singleton = Collections.singleton(element);
        singleton.getClass();
        return singleton;
    }

    /**
     * Parses a base-10 unsigned 32-bit number into an UnsignedInt whose int value holds the
     * unsigned bits. It returns null for empty input, a lone '+', any other sign, non-digits, or a
     * value above 4294967295. Example: "4294967295" gives all bits set, which is -1 as a signed
     * int.
     */
    public static final UnsignedInt parseUnsignedInt(String string) {
        int radix = 10;
        SharedHelpers.checkRadix(radix);
        int length = string.length();
        UnsignedInt result = null;
        if (length != 0) {
            int start = 0;
            char firstChar = string.charAt(0);
            int compareToZero = Equality.compare(firstChar, 0x30);
            // A first character below '0' is accepted only as a '+' followed by more text.
            // Characters at or above '0' that are not digits fail inside the loop instead.
            if (compareToZero < 0) {
                if (length != 1) {
                    if (firstChar == 0x2B) {
                        start = 1;
                    } else {
                        return result;
                    }
                } else {
                    return result;
                }
            }
            int limit = 0;
            // Starts at the unsigned maximum divided by 36 and is narrowed to maximum / radix when exceeded
            int cutOffLimit = 119304647;
            int i = start;
            while (i < length) {
                // Character.digit returns -1 for a character that is not a base-10 digit.
                int digit = Character.digit(string.charAt(i), radix);
                if (digit < 0) {
                    return result;
                }
                // The first time limit exceeds the starting cut-off, the cut-off is narrowed to
                // 4294967295 / 10 = 429496729. Exceeding the narrowed value means limit * 10 would
                // overflow, so null is returned.
                int cmp1 = Integer.compareUnsigned(limit, cutOffLimit);
                if (cmp1 > 0) {
                    if (cutOffLimit != 119304647) {
                        return result;
                    }
                    cutOffLimit = Integer.divideUnsigned(-1, radix);
                    int cmp2 = Integer.compareUnsigned(limit, cutOffLimit);
                    if (cmp2 > 0) {
                        return result;
                    }
                }
                // After the check above the multiply cannot wrap, but adding the digit can, and an
                // unsigned sum below oldLimit shows the wrap. Example "4294967296": oldLimit is
                // 4294967290, and adding 6 wraps to 0, so null is returned.
                int oldLimit = limit * radix;
                limit = digit + oldLimit;
                int cmp3 = Integer.compareUnsigned(limit, oldLimit);
                if (cmp3 < 0) {
                    return result;
                }
                i++;
            }
            UnsignedInt parsed = new UnsignedInt();
            parsed.value = limit;
            VarHandle.storeStoreFence();
            result = parsed;
        }
        return result;
    }

    /**
     * Works like parseUnsignedInt on 64-bit values, with 18446744073709551615 as the largest
     * accepted input. A null string throws NullPointerException at getClass.
     */
    public static final UnsignedLongValue parseUnsignedLong(String string) {
        string.getClass();
        int radix = 10;
        SharedHelpers.checkRadix(radix);
        int length = string.length();
        UnsignedLongValue result = null;
        if (length != 0) {
            int start = 0;
            char firstChar = string.charAt(0);
            int compareToZero = Equality.compare(firstChar, 0x30);
            if (compareToZero < 0) {
                if (length != 1) {
                    if (firstChar == 0x2B) {
                        start = 1;
                    } else {
                        return result;
                    }
                } else {
                    return result;
                }
            }
            long limit = 0L;
            // Starts at the unsigned maximum divided by 36 and is narrowed to maximum / radix when exceeded
            long cutOffLimit = 512409557603043100L;
            int i = start;
            while (i < length) {
                int digit = Character.digit(string.charAt(i), radix);
                if (digit < 0) {
                    return result;
                }
                boolean cmp1 = Long.compareUnsigned(limit, cutOffLimit) > 0;
                if (cmp1) {
                    if (cutOffLimit != 512409557603043100L) {
                        return result;
                    }
                    // The narrowed cut-off is 18446744073709551615 / 10 = 1844674407370955161.
                    cutOffLimit = Long.divideUnsigned(-1L, radix);
                    boolean cmp2 = Long.compareUnsigned(limit, cutOffLimit) > 0;
                    if (cmp2) {
                        return result;
                    }
                }
                long oldLimit = limit * radix;
                // The mask takes the digit's unsigned 32-bit value before widening; digit is 0 to
                // 9 here, so it is unchanged.
                long digitExtended = digit & 0xFFFFFFFFL;
                limit = digitExtended + oldLimit;
                // Example "18446744073709551616": oldLimit is 18446744073709551610, and adding 6
                // wraps to 0, so null is returned.
                boolean cmp3 = Long.compareUnsigned(limit, oldLimit) < 0;
                if (cmp3) {
                    return result;
                }
                i++;
            }
            UnsignedLongValue parsed = new UnsignedLongValue();
            parsed.value = limit;
            VarHandle.storeStoreFence();
            result = parsed;
        }
        return result;
    }

    /**
     * Images and ScoreFile formats with ordinal 5 map to Pages, ordinals 0 and 1 map to Notation,
     * and lyrics map to Lyrics. ScoreFile ordinals 2 to 4 give null, which makes buildFileList
     * drop the file. Any other type or ordinal goes to ThrowHelper.failEmpty.
     */
    public static final ViewerKind toCategory(KeyProvider type) {
        type.getClass();
        if (type instanceof ImageFormat) {
            return ViewerKind.Pages;
        }
        if (type instanceof ScoreFile) {
            ScoreFormat format = ((ScoreFile) type).format;
            int ordinal = format.ordinal();
            switch (ordinal) {
                case 0:
                case 1:
                    return ViewerKind.Notation;
                case 2:
                case 3:
                case 4:
                    return null;
                case 5:
                    return ViewerKind.Pages;
                default:
                    ThrowHelper.failEmpty();
                    return null;
            }
        }

        if (type instanceof LyricsFormat) {
            return ViewerKind.Lyrics;
        }

        ThrowHelper.failEmpty();
        return null;
    }

}
