/*
 * Immutable snapshot of an entry join that waits for the user's choices; each choice produces a
 * new instance through withCopyMode instead of changing this one. The previews list and the
 * copyModes map must not be null and are kept as given, so changing them from outside changes this
 * snapshot and its hash. equals and hashCode cover all five fields, so two snapshots holding the
 * same choices are equal.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A join of imported entries into existing ones that waits for the user's choices
 * (SetDetailsDialog): the id of the incoming group, its title, one EntryJoinPreview per entry,
 * whether annotation strokes come along, and the value picked so far for each clashing property
 * (entry id to a map from MemberProperty to Origin).
 */
public final class PendingImport {
    public final String id;
    public final String title;
    public final List previews;
    public final boolean includeStrokes;
    public final Map copyModes;

    public PendingImport(String id, String title, List previews, boolean includeStrokes, Map copyModes) {
        // getClass() throws NullPointerException on null, so a bad argument fails at construction
        // instead of later in equals or hashCode; id and title may be null.
        previews.getClass();
        copyModes.getClass();
        this.id = id;
        this.title = title;
        this.previews = previews;
        this.includeStrokes = includeStrokes;
        this.copyModes = copyModes;
    }

    /** This import with mode picked for property of the entry with entryId. */
    public final PendingImport withCopyMode(String entryId, MemberProperty property, Origin mode) {
        // Copies the outer map and the one entry's inner map, so this instance's maps are left
        // untouched and other entries' inner maps are shared unchanged. Example: empty copyModes
        // plus ("e1", P, O) gives {e1 → {P → O}}, and a second call with ("e1", Q, R) gives {e1 →
        // {P → O, Q → R}}.
        LinkedHashMap modes = new LinkedHashMap(copyModes);
        Map entryModes = (Map) modes.get(EntryId.of(entryId));
        LinkedHashMap updated = entryModes == null ? new LinkedHashMap() : new LinkedHashMap(entryModes);
        updated.put(property, mode);
        modes.put(EntryId.of(entryId), updated);
        return new PendingImport(id, title, previews, includeStrokes, modes);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingImport)) {
            return false;
        }
        PendingImport that = (PendingImport) other;
        return Objects.equals(id, that.id) && Objects.equals(title, that.title) && previews.equals(that.previews)
                && includeStrokes == that.includeStrokes && copyModes.equals(that.copyModes);
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(id);
        result = result * 31 + Objects.hashCode(title);
        result = result * 31 + previews.hashCode();
        result = result * 31 + Boolean.hashCode(includeStrokes);
        return result * 31 + copyModes.hashCode();
    }

    @Override
    public String toString() {
        return "PendingJoin(id=" + id + ", title=" + title + ", previews=" + previews + ", includeStrokes=" + includeStrokes
                + ", copyModes=" + copyModes + ")";
    }
}
