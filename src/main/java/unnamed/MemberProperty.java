package unnamed;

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

    public static final EnumEntryList ENTRIES = new EnumEntryList(values());

    public final boolean mergeable;

    MemberProperty(boolean mergeable) {
        this.mergeable = mergeable;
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
        LinkedHashSet union = new LinkedHashSet((Collection) existing);
        union.addAll((Collection) incoming);
        if (existing instanceof Set) {
            return union;
        }
        List list = new ArrayList(union);
        return list;
    }
}
