/*
 * Immutable record of one engraved element. equals and hashCode compare all six fields, so two
 * parsed items with the same id but different bounds are not equal.
 */
package unnamed;

import java.util.Objects;

/**
 * One notation element on an engraved page, read by SvgParser: its id, its kind and its bounds in
 * page coordinates; staffRect is the union of its staff lines (staves only, else null), staffId
 * and systemId name the enclosing staff and system where there is one. Strokes anchored to an
 * element find it here by id. Value class.
 */
public final class Item {
    public final String id;
    public final ElementKind kind;
    public final PageRect rect;
    public final String staffId;
    public final PageRect staffRect;
    public final String systemId;

    public Item(String id, ElementKind kind, PageRect rect, String staffId, PageRect staffRect,
            String systemId) {
        this.id = id;
        this.kind = kind;
        this.rect = rect;
        this.staffId = staffId;
        this.staffRect = staffRect;
        this.systemId = systemId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Item)) {
            return false;
        }
        Item item = (Item) other;
        // Every field except kind is compared null-safely, since the staff and system fields may
        // be null; kind is compared by identity.
        return Objects.equals(id, item.id) && kind == item.kind && Objects.equals(rect, item.rect)
                && Objects.equals(staffId, item.staffId) && Objects.equals(staffRect, item.staffRect)
                && Objects.equals(systemId, item.systemId);
    }

    @Override
    public int hashCode() {
        // Objects.hash builds an array of the six fields on each call. Null fields hash as 0,
        // which matches the null-safe equals.
        return Objects.hash(id, kind, rect, staffId, staffRect, systemId);
    }

    @Override
    public String toString() {
        return "Item(id=" + id + ", kind=" + kind + ", rect=" + rect + ", staffId=" + staffId
                + ", staffRect=" + staffRect + ", systemId=" + systemId + ")";
    }
}
