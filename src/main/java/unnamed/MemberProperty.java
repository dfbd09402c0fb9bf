/*
 * Enumerates an entry record's collection-valued and single-valued properties and maps each to its
 * label, its value in a record and its display text; merge combines two collection values. get and
 * labelRes switch over the constants with Publications as the default, so a new constant needs a
 * case in both.
 */
package unnamed;

import de.midenor.notenkladde.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The properties of an entry's metadata that a folder import merges one by one when it joins an
 * incoming entry with an existing one (NameAssigner). Collections (mergeable) are combined; for
 * the others one side's value is kept.
 */
public enum MemberProperty {
    Author(false),
    WorkTitle(false),
    WorkCreated(false),
    Genre(false),
    Comments(false),
    License(false),
    GemaNumber(false),
    Keys(true),
    Tempi(true),
    LengthPlayed(false),
    TimeSignature(false),
    Metronome(false),
    Tags(true),
    LinkedEntries(true),
    Publications(true);

    /**
     * Wraps values(), so it holds the constants in declaration order.
     */
    public static final EnumEntryList ENTRIES = new EnumEntryList(values());

    /**
     * True for the collection-valued properties, the ones whose values merge can combine.
     */
    public final boolean mergeable;

    MemberProperty(boolean mergeable) {
        this.mergeable = mergeable;
    }

    /** The string resource naming field. */
    public static int labelRes(MemberProperty field) {
        switch (field) {
            case Author:
                return R.string.property_author;
            case WorkTitle:
                return R.string.property_work_title;
            case WorkCreated:
                return R.string.property_work_created;
            case Genre:
                return R.string.property_genre;
            case Comments:
                return R.string.property_comments;
            case License:
                return R.string.property_license;
            case GemaNumber:
                return R.string.property_gema_number;
            case Keys:
                return R.string.property_keys;
            case Tempi:
                return R.string.property_tempi;
            case LengthPlayed:
                return R.string.property_length_played;
            case TimeSignature:
                return R.string.property_time_signature;
            case Metronome:
                return R.string.property_metronome;
            case Tags:
                return R.string.property_tags;
            case LinkedEntries:
                return R.string.property_linked_entries;
            // Publications is reached through default, so any constant without its own case would
            // also get this label.
            default:
                return R.string.property_publications;
        }
    }

    /**
     * The value of field in record as text to show: collections joined with ", ", a date as
     * written in the metadata, a time signature as "3/4", a metronome setting as its bpm, and the
     * empty text for no value.
     */
    public static String getFieldText(MemberProperty field, EntryRecord record) {
        return valueText(field.get(record));
    }

    private static String valueText(Object value) {
        // Null and an empty collection both show as empty text.
        if (value == null) {
            return "";
        }
        if (value instanceof java.util.Collection) {
            StringBuilder builder = new StringBuilder();
            for (Object element : (java.util.Collection) value) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                // Elements are formatted recursively, so a list of time signatures shows as "3/4,
                // 6/8".
                builder.append(valueText(element));
            }
            return builder.toString();
        }
        if (value instanceof DateValue) {
            return MetadataParser.formatPartialDate((DateValue) value);
        }
        if (value instanceof TimeSignature) {
            return ((TimeSignature) value).beats + "/" + ((TimeSignature) value).beatUnit;
        }
        if (value instanceof SequenceNumber) {
            return String.valueOf(((SequenceNumber) value).bpm);
        }
        if (value instanceof Duration) {
            long seconds = ((Duration) value).getSeconds();
            // Seconds are padded to two digits: 125 seconds gives "2:05"; hours are not split out,
            // so 3700 seconds gives "61:40".
            return seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
        }
        // Anything else, strings and enums included, shows through its toString.
        return value.toString();
    }

    /** This property's value in entry (null when unset). */
    public final Object get(EntryRecord entry) {
        switch (this) {
            case Author:
                return entry.author;
            case WorkTitle:
                return entry.workTitle;
            case WorkCreated:
                return entry.workCreated;
            case Genre:
                return entry.genre;
            case Comments:
                return entry.comments;
            case License:
                return entry.license;
            case GemaNumber:
                return entry.gemaNumber;
            case Keys:
                // The properties from Keys to Metronome read entry.music, so they throw
                // NullPointerException when music is null.
                return entry.music.keys;
            case Tempi:
                return entry.music.tempi;
            case LengthPlayed:
                return entry.music.lengthPlayed;
            case TimeSignature:
                return entry.music.timeSignature;
            case Metronome:
                return entry.music.metronome;
            case Tags:
                return entry.tags;
            case LinkedEntries:
                return entry.linkedEntries;
            default:
                return entry.publications;
        }
    }

    /**
     * Combines two values of a mergeable property: the elements of existing first, then those of
     * incoming that existing lacks. A set stays a set, anything else becomes a list; a null side
     * gives the other side.
     */
    public static Object merge(Object existing, Object incoming) {
        if (existing == null) {
            return incoming;
        }
        if (incoming == null) {
            return existing;
        }
        // LinkedHashSet drops duplicates and keeps first-seen order: existing [a, b] and incoming
        // [b, c] give [a, b, c]; duplicates within existing itself also collapse.
        LinkedHashSet union = new LinkedHashSet((Collection) existing);
        union.addAll((Collection) incoming);
        // The result's type follows existing only, so an incoming set merged into a list gives a
        // list.
        if (existing instanceof Set) {
            return union;
        }
        List list = new ArrayList(union);
        return list;
    }
}
