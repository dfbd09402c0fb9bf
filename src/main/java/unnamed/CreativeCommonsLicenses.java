/*
 * Recognises license strings written on entries and turns each into a license type with its
 * legal-code URL, then groups entries' fragments under the licenses they name. parseLicense
 * normalises the text and tries, in turn, the public-domain names, the public domain mark, the
 * Free Art pattern and the SING pattern. If none of those match, it splits the text into Creative
 * Commons tokens. parseLicenses and groupLicenses both split multi-license text with
 * splitLicenseText and key each license by its parse result, or by its normalised text when
 * parsing fails. groupLicenses also appends every name in licenseNames that no entry uses, with an
 * empty fragment list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

public abstract class CreativeCommonsLicenses {
    /**
     * Ten display names; groupLicenses adds, with no fragments, each one whose key matches no
     * license used by an entry.
     */
    public static final List licenseNames = CollectionUtilsKt.listOf((Object[]) new String[]{"CC0 1.0", "Public domain", "CC BY 4.0", "CC BY-SA 4.0", "CC BY-ND 4.0", "CC BY-NC 4.0", "CC BY-NC-SA 4.0", "CC BY-NC-ND 4.0", "Free Art License 1.3", "SING"});
    /**
     * Matches an optional "label: value" prefix with a label of 1 to 40 characters and no ':' or
     * '/'; the (?!//) lookahead stops text like a scheme followed by "//" from being split into
     * label and value.
     */
    public static final Regex licenseLinePattern = new Regex("([^:/]{1,40}):\\s*(?!//)(.+)");
    /**
     * Compared by exact set lookup against the whole normalised text, so entries are lower case
     * and single-spaced.
     */
    public static final Set publicDomainNames = SetUtils.setOf((Object[]) new String[]{"public domain", "pd", "gemeinfrei", "domaine public", "dominio público", "נחלת הכלל", "パブリックドメイン"});
    /**
     * Used with matches, which must cover the whole string, so "pdm 1.0" is accepted but "pdm 2.0"
     * is not.
     */
    public static final Regex publicDomainMarkPattern = new Regex("(public domain mark|pdm)( 1\\.0)?");
    public static final Regex freeArtPattern = new Regex("(?:free art licen[cs]e|licence art libre|fal|lal)(?: 1\\.3)?");
    /**
     * Accepts forms such as "sing", "sing!" and "sing license", optionally preceded by the long
     * German or English name.
     */
    public static final Regex singPattern = new Regex("(?:(?:freie[\\s-]lieder[\\s-]lizenz|free song licen[cs]e) )?sing!?(?:[\\s-](?:lizenz|licen[cs]e))?");
    /**
     * Folds long and short spellings into one element code; parseLicense first joins the
     * multi-word forms such as "share alike" into single tokens so they can be found here.
     */
    public static final Map elementAliases = MapUtilsKt.mapOf(new ExportResult("by", "by"), new ExportResult("attribution", "by"), new ExportResult("sa", "sa"), new ExportResult("sharealike", "sa"), new ExportResult("nc", "nc"), new ExportResult("noncommercial", "nc"), new ExportResult("nd", "nd"), new ExportResult("noderivatives", "nd"));
    public static final Set versionNumbers = SetUtils.setOf((Object[]) new String[]{"1.0", "2.0", "2.5", "3.0", "4.0"});
    public static final Set licenseWords = SetUtils.setOf((Object[]) new String[]{"international", "license", "licence"});
    /**
     * Keys are sets, so token order does not matter: "cc sa by" gives CC_BY_SA. A set without
     * "by", such as {"sa"}, has no entry, and parsing fails.
     */
    public static final Map elementsToLicenseType = MapUtilsKt.mapOf(new ExportResult(SetUtils.setOf("by"), LicenseType.CC_BY), new ExportResult(SetUtils.setOf((Object[]) new String[]{"by", "sa"}), LicenseType.CC_BY_SA), new ExportResult(SetUtils.setOf((Object[]) new String[]{"by", "nd"}), LicenseType.CC_BY_ND), new ExportResult(SetUtils.setOf((Object[]) new String[]{"by", "nc"}), LicenseType.CC_BY_NC), new ExportResult(SetUtils.setOf((Object[]) new String[]{"by", "nc", "sa"}), LicenseType.CC_BY_NC_SA), new ExportResult(SetUtils.setOf((Object[]) new String[]{"by", "nc", "nd"}), LicenseType.CC_BY_NC_ND));
    /**
     * Path segment placed before the version in the generated legal-code URL.
     */
    public static final Map licenseTypeToElements = MapUtilsKt.mapOf(new ExportResult(LicenseType.CC_BY, "by"), new ExportResult(LicenseType.CC_BY_SA, "by-sa"), new ExportResult(LicenseType.CC_BY_ND, "by-nd"), new ExportResult(LicenseType.CC_BY_NC, "by-nc"), new ExportResult(LicenseType.CC_BY_NC_SA, "by-nc-sa"), new ExportResult(LicenseType.CC_BY_NC_ND, "by-nc-nd"));

    /**
     * Receives the tokens after "cc0" or "cc zero" and accepts only when every one is "1.0" or
     * "universal"; an empty list is accepted. "cc0 1.0 universal" gives CC0, while "cc0 2.0" gives
     * null.
     */
    public static final LicenseInfo ccZeroLicense(List list) {
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (!SetUtils.setOf((Object[]) new String[]{"1.0", "universal"}).contains((String) it.next())) {
                    return null;
                }
            }
        }
        LicenseInfo info = new LicenseInfo();
        info.type = LicenseType.CC0;
        info.url = "https://creativecommons.org/publicdomain/zero/1.0/legalcode";
        return info;
    }

    /**
     * Returns null for text it cannot recognise; each later stage runs only when the earlier ones
     * produced nothing.
     */
    public static final LicenseInfo parseLicense(String licenseText) {
        LicenseInfo info;
        // All checks below work on the lower-cased, trimmed, single-spaced form.
        String normalized = normalizeLicenseText(licenseText);
        if (publicDomainNames.contains(normalized)) {
            info = new LicenseInfo();
            info.type = LicenseType.PUBLIC_DOMAIN;
            info.url = null;
        } else if (publicDomainMarkPattern.matches(normalized)) {
            info = new LicenseInfo();
            info.type = LicenseType.PUBLIC_DOMAIN;
            info.url = "https://creativecommons.org/publicdomain/mark/1.0/";
        } else {
            info = null;
        }
        if (info == null) {
            if (freeArtPattern.matches(normalized)) {
                info = new LicenseInfo();
                info.type = LicenseType.FREE_ART;
                info.url = "https://artlibre.org/licence/lal/en/";
            } else {
                info = null;
            }
            if (info == null) {
                if (singPattern.matches(normalized)) {
                    info = new LicenseInfo();
                    info.type = LicenseType.SING;
                    info.url = "https://sing-license.example/filk/sing/";
                } else {
                    info = null;
                }
                if (info == null) {
                    // Rewrites multi-word phrases into single tokens before splitting, e.g.
                    // "Creative Commons Attribution-ShareAlike 4.0 International" becomes the
                    // tokens cc, attribution, sharealike, 4.0, international.
                    String replaceAll = CommonUtils.replaceAll(normalized, "creative commons", "cc");
                    Pattern compile = Pattern.compile("share[\\s-]alike");
                    String replaceAll2 = compile.matcher(replaceAll).replaceAll("sharealike");
                    Pattern compile2 = Pattern.compile("non[\\s-]commercial");
                    String replaceAll3 = compile2.matcher(replaceAll2).replaceAll("noncommercial");
                    // Covers "noderivs", "no-derivs", "no derivs" and "no derivatives".
                    CharSequence replaceAll4 = Pattern.compile("no[\\s-]?deriv(ative)?s").matcher(replaceAll3).replaceAll("noderivatives");
                    // Any run of whitespace, hyphens, underscores, slashes or commas counts as one
                    // separator, so "cc-by" and "cc by" split alike.
                    Pattern separatorPattern = Pattern.compile("[\\s\\-_/,]+");
                    int start = 0;
                    TextUtilsKt.reset(0);
                    Matcher matcher = separatorPattern.matcher(replaceAll4);
                    Iterable parts;
                    // Without any separator the whole text is the single token.
                    if (!matcher.find()) {
                        parts = SharedHelpers.singletonListOf(replaceAll4.toString());
                    } else {
                        ArrayList arrayList3 = new ArrayList(10);
                        do {
                            arrayList3.add(replaceAll4.subSequence(start, matcher.start()).toString());
                            start = matcher.end();
                        } while (matcher.find());
                        // Adds the tail after the last separator.
                        arrayList3.add(replaceAll4.subSequence(start, replaceAll4.length()).toString());
                        parts = arrayList3;
                    }
                    // Drops empty tokens, which arise when the text starts or ends with a
                    // separator such as '-'.
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : parts) {
                        if (((String) obj).length() > 0) {
                            arrayList.add(obj);
                        }
                    }
                    if (Equality.areEqual(CollectionUtils.first(arrayList), "cc0")) {
                        return ccZeroLicense(CollectionUtils.drop(arrayList, 1));
                    }
                    // Checks the first two tokens, "cc zero", and passes the rest on.
                    if (CollectionUtils.take(arrayList, 2).equals(CollectionUtilsKt.listOf((Object[]) new String[]{"cc", "zero"}))) {
                        return ccZeroLicense(CollectionUtils.drop(arrayList, 2));
                    }
                    // Text that begins with neither "cc0", "cc zero" nor "cc" falls through and
                    // returns null.
                    if (Equality.areEqual(CollectionUtils.first(arrayList), "cc")) {
                        // tokens after "cc": license elements, at most one version, filler words
                        Collection typeElements = new LinkedHashSet();
                        String version = null;
                        // Each token must be an element alias, the first version number, or a
                        // filler word; anything else rejects the whole text. "cc by 4.0 germany"
                        // gives null, and so does "cc by 3.0 4.0", because the second version is
                        // not a filler word.
                        for (String element : (List<String>) CollectionUtils.drop(arrayList, 1)) {
                            if (elementAliases.containsKey(element)) {
                                typeElements.add(MapUtilsKt.getValue(elementAliases, element));
                                continue;
                            }
                            if (versionNumbers.contains(element) && version == null) {
                                version = element;
                                continue;
                            }
                            if (!licenseWords.contains(element)) {
                                return null;
                            }
                        }
                        // For the Attribution-ShareAlike example the elements are {by, sa}, which
                        // gives CC_BY_SA.
                        LicenseType licenseType = (LicenseType) elementsToLicenseType.get(typeElements);
                        if (licenseType == null) {
                            return null;
                        }
                        Object elementsPath = MapUtilsKt.getValue(licenseTypeToElements, licenseType);
                        // Text without a version, such as "cc by", is taken as version 4.0.
                        String versionOrDefault = version == null ? "4.0" : version;
                        // CC_BY_SA with version 4.0 yields the path by-sa/4.0/legalcode under the
                        // licenses base.
                        String url = "https://creativecommons.org/licenses/" + elementsPath + "/" + versionOrDefault + "/legalcode";
                        info = new LicenseInfo();
                        info.type = licenseType;
                        info.url = url;
                        return info;
                    }
                    return null;
                }
            }
        }
        return info;
    }

    /**
     * Returns one WorkLicense per distinct license key, with an empty fragment list, keeping the
     * first spelling written for each key.
     */
    public static final ArrayList parseLicenses(String licenseText) {
        ArrayList splitLicenseText = splitLicenseText(licenseText);
        HashSet hashSet = new HashSet();
        ArrayList arrayList = new ArrayList();
        Iterator it = splitLicenseText.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Object parseLicense = parseLicense((String) next);
            if (parseLicense == null) {
                // Unparsed text is keyed by its normalised form, so differently spaced or cased
                // spellings of one unknown license collapse together.
                parseLicense = normalizeLicenseText((String) next);
            }
            // add returns false for a key already seen, so later duplicates are skipped.
            if (hashSet.add(parseLicense)) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList(ListUtils.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            String name = (String) it2.next();
            arrayList2.add(new WorkLicense(name, parseLicense(name), EmptyLists.EMPTY));
        }
        return arrayList2;
    }

    public static final String normalizeLicenseText(String str) {
        String collect = MathsKt.normalize(str);
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps lower-casing independent of the default locale, so for example 'I'
        // does not become a dotless i.
        String lowerCase = collect.toLowerCase(locale);
        String trimmed = TextUtilsKt.trim(lowerCase).toString();
        Pattern compile = Pattern.compile("\\s+");
        // Collapses whitespace runs: "CC  BY\t4.0" becomes "cc by 4.0".
        String replaceAll = compile.matcher(trimmed).replaceAll(" ");
        return replaceAll;
    }

    /**
     * Returns the trimmed, non-empty parts, with their case kept. "License: CC BY 4.0; ; PD" gives
     * ["CC BY 4.0", "PD"].
     */
    public static final ArrayList splitLicenseText(String str) {
        // Splits at every ';'.
        Iterable split = TextUtilsKt.split((CharSequence) str, new char[]{';'}, 6);
        ArrayList arrayList = new ArrayList();
        Iterator it = split.iterator();
        while (it.hasNext()) {
            String part = (String) it.next();
            String trimmed = TextUtilsKt.trim(part).toString();
            // find is not anchored, so the label pattern may match anywhere in the part.
            MatchResult match = licenseLinePattern.find(trimmed, 0);
            if (match != null) {
                // a "label: value" line keeps only its value
                String value = (String) match.getGroupValues().get(2);
                if (value != null) {
                    part = value;
                }
            }
            String cleaned = TextUtilsKt.trim(MathsKt.normalize(part)).toString();
            // Blank parts, for example between ";;", are dropped.
            if (cleaned.length() == 0) {
                cleaned = null;
            }
            if (cleaned != null) {
                arrayList.add(cleaned);
            }
        }
        return arrayList;
    }

    /**
     * Produces one WorkLicense for each license used by the given entries, holding the sorted,
     * distinct fragments of those entries, followed by the unused well-known licenses. The
     * combined list is sorted with a comparator built on exportClock.
     */
    public static final List groupLicenses(List list, ExportClock exportClock) {
        List card;
        // Collects the opening fragment of every card in every section that the grouper produces.
        ArrayList grouped = AnnotationGrouper.group(list, exportClock);
        ArrayList arrayList = new ArrayList();
        Iterator it = grouped.iterator();
        while (it.hasNext()) {
            ListUtils.addAll(arrayList, ((CardSection) it.next()).cards);
        }
        ArrayList arrayList2 = new ArrayList(ListUtils.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            arrayList2.add(((FileCard) it2.next()).opens);
        }
        // The map has room for at least 16 entries.
        int capacity = MapUtilsKt.mapCapacity(ListUtils.collectionSizeOrDefault(arrayList2, 10));
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            FragmentWrapper fragmentWrapper = (FragmentWrapper) it3.next();
            String str = fragmentWrapper.reference;
            // A fragment is keyed by its reference when it has one and otherwise by its id; a
            // later fragment with the same key replaces an earlier one.
            linkedHashMap.put(str != null ? Reference2.of(str) : EntryId.of(fragmentWrapper.id), fragmentWrapper);
        }
        ArrayList arrayList3 = new ArrayList();
        Iterator it4 = list.iterator();
        while (it4.hasNext()) {
            EntryRecord entryRecord = (EntryRecord) it4.next();
            PositionInfo positionInfo = entryRecord.page;
            // An entry with page information is looked up by its page group reference; otherwise
            // it is looked up by its own id.
            FragmentWrapper fragmentWrapper2 = positionInfo != null ? (FragmentWrapper) linkedHashMap.get(Reference2.of(positionInfo.group)) : (FragmentWrapper) linkedHashMap.get(EntryId.of(entryRecord.id));
            if (fragmentWrapper2 == null) {
                // Entries without a matching fragment contribute no pairs.
                card = EmptyLists.EMPTY;
            } else {
                String str2 = entryRecord.license;
                if (str2 == null) {
                    // A null license becomes "", which splits into no parts, so the entry
                    // contributes nothing.
                    str2 = "";
                }
                ArrayList splitLicenseText = splitLicenseText(str2);
                ArrayList arrayList4 = new ArrayList(ListUtils.collectionSizeOrDefault(splitLicenseText, 10));
                Iterator it5 = splitLicenseText.iterator();
                while (it5.hasNext()) {
                    // One (license text, fragment) pair for each license named by the entry.
                    arrayList4.add(new ExportResult((String) it5.next(), fragmentWrapper2));
                }
                card = arrayList4;
            }
            ListUtils.addAll(arrayList3, card);
        }
        // Comparator chain for ordering fragments within one license, built once before grouping.
        ItemComparator primaryComparator = new ItemComparator((byte) 5);
        primaryComparator.delegate = exportClock;
        ComparatorChain licenseEntryOrder = new ComparatorChain((byte) 10);
        licenseEntryOrder.primaryComparator = primaryComparator;
        licenseEntryOrder.tieBreaker = exportClock;
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        Iterator it6 = arrayList3.iterator();
        while (it6.hasNext()) {
            ExportResult namedPair = (ExportResult) it6.next();
            String str3 = (String) namedPair.first;
            Object parseLicense = parseLicense(str3);
            // Uses the same key rule as parseLicenses, so "CC BY 4.0" and "Creative Commons
            // Attribution" on different entries fall into one group when their parse results are
            // equal.
            Object obj = linkedHashMap2.get(parseLicense == null ? normalizeLicenseText(str3) : parseLicense);
            if (obj == null) {
                obj = new ArrayList();
                linkedHashMap2.put(parseLicense == null ? normalizeLicenseText(str3) : parseLicense, obj);
            }
            ((List) obj).add(namedPair);
        }
        LinkedHashMap linkedHashMap3 = new LinkedHashMap(MapUtilsKt.mapCapacity(linkedHashMap2.size()));
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
            Object key = entry.getKey();
            List iterable = (List) entry.getValue();
            // The display name and parse result come from the first pair in the group, meaning the
            // first spelling encountered in entry order.
            String str4 = (String) ((ExportResult) CollectionUtils.firstItem(iterable)).first;
            LicenseInfo parseLicense2 = parseLicense(str4);
            ArrayList arrayList5 = new ArrayList(ListUtils.collectionSizeOrDefault(iterable, 10));
            Iterator it7 = iterable.iterator();
            while (it7.hasNext()) {
                arrayList5.add((FragmentWrapper) ((ExportResult) it7.next()).second);
            }
            // distinct removes repeats that occur when several entries, or several spellings,
            // point to the same fragment, before sorting.
            List sortedFragments = CollectionUtils.sortedWith(CollectionUtils.toList(CollectionUtils.distinct(arrayList5)), licenseEntryOrder);
            linkedHashMap3.put(key, new WorkLicense(str4, parseLicense2, sortedFragments));
        }
        // well-known licenses not used by any entry
        ArrayList unusedNames = new ArrayList();
        Iterator it8 = licenseNames.iterator();
        while (it8.hasNext()) {
            String name = (String) it8.next();
            // Keys each well-known name with the same rule, so it counts as used if any entry's
            // license resolves to the same key.
            Object nameKey = parseLicense(name);
            if (nameKey == null) {
                nameKey = normalizeLicenseText(name);
            }
            if (!linkedHashMap3.containsKey(nameKey)) {
                unusedNames.add(name);
            }
        }
        ArrayList arrayList6 = new ArrayList(ListUtils.collectionSizeOrDefault(unusedNames, 10));
        Iterator it9 = unusedNames.iterator();
        while (it9.hasNext()) {
            String str5 = (String) it9.next();
            arrayList6.add(new WorkLicense(str5, parseLicense(str5), EmptyLists.EMPTY));
        }
        // Used licenses, in first-seen order, come before the unused ones, and then the whole list
        // is re-sorted by the secondary comparator.
        ArrayList plus = CollectionUtils.plus(linkedHashMap3.values(), arrayList6);
        ItemComparator secondaryComparator = new ItemComparator((byte) 6);
        secondaryComparator.delegate = exportClock;
        return CollectionUtils.sortedWith(plus, secondaryComparator);
    }
}
