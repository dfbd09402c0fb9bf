/*
 * Collects score metadata from a MusicXML document as a SAX handler: titles, work number,
 * creators, rights, miscellaneous fields, key names, the first time signature and tempo marks.
 * startElement pushes each element name onto elementStack and clears textBuffer, and characters
 * appends text. endElement turns the trimmed text into a value, uses the element name and its
 * parent to decide where the value goes, then pops the stack. Key, time and tempo values are kept
 * only inside the part whose id matches the first score-part. Child values such as fifths, mode,
 * words and tempo wait in fields until their enclosing key or direction closes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class MusicXmlHandler extends DefaultHandler {
    /**
     * beats and beatType hold the raw text of the latest elements of those names and are parsed
     * only when a time element closes.
     */
    public String beatType;
    public String beats;
    /**
     * Receives the names of creators typed composer, lyricist or poet.
     */
    public ArrayList composers;
    /**
     * Receives every other creator, labelled "creator (type): name" or "creator: name" when no
     * type was given.
     */
    public ArrayList creators;
    /**
     * One IndexedLabel per tempo mark, carrying the direction's words (or null) and the tempo as a
     * whole number.
     */
    public ArrayList directions;
    /**
     * Reset to null at each key start, so a key with no fifths yields no key name.
     */
    public Integer fifths;
    /**
     * Distinct key names in the order first met.
     */
    public ArrayList keys;
    public String mode;
    public String movementTitle;
    /**
     * The id of the part now open, or null between parts.
     */
    public String partId;
    /**
     * The name of the first element seen, set once.
     */
    public String rootName;
    public String scorePartId;
    public TimeSignature timeSignature;
    public Integer tempo;
    public String words;
    /**
     * Text of the innermost element, cleared at every start and end tag.
     */
    public StringBuilder textBuffer;
    /**
     * Names of the open elements, innermost last.
     */
    public ArrayMap elementStack;
    public String workTitle;
    public String workNumber;
    public ArrayList rights;
    public ArrayList miscFields;
    public String creatorType;
    public String miscFieldName;
    /**
     * Set at the first time element of the selected part, so later ones are ignored.
     */
    public boolean timeSeen;

    @Override
    public final void characters(char[] cArr, int i, int i2) {
        // SAX may hand text over in several chunks, so each chunk is appended rather than stored.
        this.textBuffer.append(cArr, i, i2);
    }

    @Override
    public final void endElement(String str, String str2, String str3) {
        String str4 = null;
        // Text that is blank after normalizing and trimming becomes null, so empty elements never
        // record "".
        String strK = TextUtilsKt.trim(TextNormalizer.normalize(this.textBuffer.toString())).toString();
        if (strK.length() == 0) {
            strK = null;
        }
        ArrayMap rVar = this.elementStack;
        // The parent element's name is the entry just below the top of the stack, since this
        // element has not been popped yet.
        String str5 = (String) ListUtils.getOrNull(rVar, rVar.size() - 2);
        switch (str3.hashCode()) {
            case -1985041252:
                if (!str3.equals("work-title")) {
                    break;
                } else if (Equality.areEqual(str5, "work")) {
                    // Only the first work-title inside a work is kept; later ones leave it
                    // unchanged.
                    String str6 = this.workTitle;
                    if (str6 == null) {
                        str6 = strK;
                    }
                    this.workTitle = str6;
                    break;
                } else {
                    break;
                }
            case -1847034127:
                if (!str3.equals("beat-type")) {
                    break;
                } else {
                    this.beatType = strK;
                    break;
                }
            case -1567647355:
                if (!str3.equals("work-number")) {
                    break;
                } else if (Equality.areEqual(str5, "work")) {
                    String str7 = this.workNumber;
                    if (str7 == null) {
                        str7 = strK;
                    }
                    this.workNumber = str7;
                    break;
                } else {
                    break;
                }
            case -1274670692:
                if (!str3.equals("fifths")) {
                    break;
                } else if (Equality.areEqual(str5, "key")) {
                    // Text that does not parse as an integer leaves fifths null, which later
                    // suppresses the key name.
                    this.fifths = strK != null ? NumberParser2.parseIntOrNull(strK) : null;
                    break;
                } else {
                    break;
                }
            case -962590849:
                if (!str3.equals("direction")) {
                    break;
                } else if (isSelectedPart()) {
                    Number numberValueOf = this.tempo;
                    if (numberValueOf != null) {
                        // A direction is recorded only if a nested sound set a tempo; words alone
                        // add nothing.
                        this.directions.add(new IndexedLabel(this.words, numberValueOf.intValue()));
                    }
                }
                break;
            case -931102249:
                if (!str3.equals("rights")) {
                    break;
                } else if (strK != null) {
                    this.rights.add(strK);
                }
                break;
            case 106079:
                if (!str3.equals("key")) {
                    break;
                } else if (isSelectedPart()) {
                    Integer num = this.fifths;
                    String str8 = this.mode;
                    if (num != null) {
                        // Fifths are shifted by 7 to index the key-name tables; a missing mode is read as major.
                        int iIntValue = num.intValue() + 7;
                        // Index bounds are checked against the flats table, and the same index
                        // also reads the sharps table for minor keys.
                        if (iIntValue >= 0) {
                            List y6 = MusicXmlParser.keyNamesWithFlats;
                            if (iIntValue < y6.size()) {
                                String modeName = null;
                                if (str8 != null) {
                                    modeName = str8.toLowerCase(Locale.ROOT);
                                }
                                if (modeName != null && !modeName.equals("major")) {
                                    if (modeName.equals("minor")) {
                                        str4 = MusicXmlParser.keyNamesWithSharps.get(iIntValue) + "m";
                                    }
                                } else {
                                    str4 = (String) y6.get(iIntValue);
                                }
                            }
                        }
                    }
                    // A key already in the list is not added again.
                    if (str4 != null && !this.keys.contains(str4)) {
                        this.keys.add(str4);
                    }
                }
                break;
            case 3357091:
                if (!str3.equals("mode")) {
                    break;
                } else if (Equality.areEqual(str5, "key")) {
                    this.mode = strK;
                    break;
                } else {
                    break;
                }
            case 3433459:
                if (!str3.equals("part")) {
                    break;
                } else {
                    // Clearing the part id stops later elements from counting toward the selected
                    // part.
                    this.partId = null;
                    break;
                }
            case 3560141:
                if (!str3.equals("time")) {
                    break;
                } else if (!isSelectedPart()) {
                    break;
                } else if (!this.timeSeen) {
                    // The flag is set before parsing, so a first time element that fails to parse
                    // still blocks any later one.
                    this.timeSeen = true;
                    String str9 = this.beats;
                    String str10 = this.beatType;
                    TimeSignature fractionValue = null;
                    if (str9 != null) {
                        Integer numI = NumberParser2.parseIntOrNull(str9);
                        if (numI != null) {
                            int iIntValue2 = numI.intValue();
                            if (str10 != null) {
                                Integer numI2 = NumberParser2.parseIntOrNull(str10);
                                if (numI2 != null) {
                                    int iIntValue3 = numI2.intValue();
                                    Object objR;
                                    try {
                                        // For example, beats "3" and beat-type "4" give
                                        // TimeSignature(3, 4). If the constructor throws, the
                                        // failure is wrapped and timeSignature stays null. Text
                                        // that is not an integer, such as "3+2", also leaves it
                                        // null.
                                        objR = new TimeSignature(iIntValue2, iIntValue3);
                                    } catch (Throwable e) {
                                        objR = ViewDragCallback.failure(e);
                                    }
                                    if (!(objR instanceof FailureResult)) {
                                        fractionValue = (TimeSignature) objR;
                                    }
                                }
                            }
                        }
                    }
                    this.timeSignature = fractionValue;
                }
                break;
            case 93610877:
                if (!str3.equals("beats")) {
                    break;
                } else {
                    this.beats = strK;
                    break;
                }
            case 113318569:
                if (!str3.equals("words")) {
                    break;
                } else if (this.elementStack.contains("direction")) {
                    String str11 = this.words;
                    if (str11 == null) {
                        str11 = strK;
                    }
                    this.words = str11;
                    break;
                } else {
                    break;
                }
            case 615165531:
                if (!str3.equals("miscellaneous-field")) {
                    break;
                } else if (strK != null) {
                    ArrayList arrayList = this.miscFields;
                    String str12 = this.miscFieldName;
                    // With a name attribute the entry reads "name: text"; otherwise it is the text
                    // alone.
                    arrayList.add(str12 != null ? StringHelpers.concat(str12, ": ", strK) : strK);
                    break;
                }
                break;
            case 1028554796:
                if (!str3.equals("creator")) {
                    break;
                } else if (strK != null) {
                    String str13 = this.creatorType;
                    if (str13 != null) {
                        // The hash switch narrows the type and equals confirms it. Any type other
                        // than poet, composer or lyricist falls through to the labelled creators
                        // entry.
                        int iHashCode = str13.hashCode();
                        if (iHashCode != -1672502325) {
                            if (iHashCode != -599342816) {
                                if (iHashCode == 3446510 && str13.equals("poet")) {
                                    this.composers.add(strK);
                                    break;
                                }
                            } else if (str13.equals("composer")) {
                                this.composers.add(strK);
                                break;
                            }
                        } else if (str13.equals("lyricist")) {
                            this.composers.add(strK);
                            break;
                        }
                        this.creators.add("creator (" + this.creatorType + "): " + strK);
                    } else {
                        this.creators.add("creator: ".concat(strK));
                    }
                }
                break;
            case 1360181178:
                if (!str3.equals("movement-title")) {
                    break;
                } else {
                    // As with work-title, only the first non-null movement title is kept.
                    String str14 = this.movementTitle;
                    if (str14 == null) {
                        str14 = strK;
                    }
                    this.movementTitle = str14;
                    break;
                }
        }
        // Every end tag pops one name, matching the push in startElement, so the stack stays
        // balanced even for ignored elements.
        this.elementStack.removeLast();
        this.textBuffer.setLength(0);
    }

    public final boolean isSelectedPart() {
        String str = this.partId;
        // True only while a part is open and its id equals the first score-part's id.
        return str != null && Equality.areEqual(str, this.scorePartId);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        String value2;
        String str4 = null;
        if (this.rootName == null) {
            this.rootName = str3;
        }
        this.elementStack.addLast(str3);
        // Clearing here drops any text between sibling tags, such as whitespace before a child, so
        // only the element's own text reaches endElement.
        this.textBuffer.setLength(0);
        switch (str3.hashCode()) {
            case -962590849:
                if (!str3.equals("direction")) {
                    return;
                }
                // Each direction starts without words or tempo, so values never leak from the
                // previous one.
                this.words = null;
                this.tempo = null;
                return;
            case 106079:
                if (!str3.equals("key")) {
                    return;
                }
                this.fifths = null;
                this.mode = null;
                return;
            case 3433459:
                if (!str3.equals("part")) {
                    return;
                }
                this.partId = attributes.getValue("id");
                return;
            case 109627663:
                if (str3.equals("sound") && (value2 = attributes.getValue("tempo")) != null) {
                    String strK = TextUtilsKt.trim(value2).toString();
                    Number numberValueOf = null;
                    if (strK != null) {
                        // The tempo must parse as a positive number. The rounded result is raised
                        // to at least 1, so a result below 1, such as from 0.4, becomes 1.
                        Double d = NumberParser.toDoubleOrNull(strK);
                        if (d != null && d.doubleValue() > 0.0d) {
                            int iA = SharedHelpers.roundDoubleToInt(d);
                            numberValueOf = iA < 1 ? 1 : iA;
                        }
                    }
                    if (numberValueOf != null) {
                        int iIntValue = numberValueOf.intValue();
                        // Inside a direction the tempo waits for the direction's end so it can be
                        // paired with words. Elsewhere it is recorded at once, without words.
                        if (this.elementStack.contains("direction")) {
                            this.tempo = Integer.valueOf(iIntValue);
                            return;
                        } else {
                            if (isSelectedPart()) {
                                this.directions.add(new IndexedLabel(null, iIntValue));
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
                return;
            case 615165531:
                if (!str3.equals("miscellaneous-field")) {
                    return;
                }
                // A name that is missing or blank after trimming becomes null, so the field is
                // recorded without a label. The same rule applies to the creator type below.
                String value4 = attributes.getValue("name");
                if (value4 != null) {
                    String strK2 = TextUtilsKt.trim(value4).toString();
                    if (strK2 != null && strK2.length() != 0) {
                        str4 = strK2;
                    }
                }
                this.miscFieldName = str4;
                return;
            case 1028554796:
                if (!str3.equals("creator")) {
                    return;
                }
                String value5 = attributes.getValue("type");
                if (value5 != null) {
                    String strK3 = TextUtilsKt.trim(value5).toString();
                    if (strK3 != null && strK3.length() != 0) {
                        str4 = strK3;
                    }
                }
                this.creatorType = str4;
                return;
            case 1537577550:
                // Only the first score-part is used.
                if (!str3.equals("score-part") || this.scorePartId != null) {
                    return;
                }
                this.scorePartId = attributes.getValue("id");
                return;
            default:
                return;
        }
    }
}
