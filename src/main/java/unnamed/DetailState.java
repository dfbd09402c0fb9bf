/*
 * Holds the set list being edited on the details screen as an immutable value. Each edit makes a
 * new copy that keeps id and source. Equality compares the id and the edited fields but not
 * source.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The set list the details screen edits (SetsViewModel.selectItem): its id (null for a new set
 * list), its name (title), whom it was played with (type), its dates, its tags joined into one
 * text (weight) and its works.
 */
public final class DetailState {
    public final String id;
    public final String title;
    public final String type;
    public final List dates;
    public final String weight;
    public final List works;
    /** The stored set list the state was made from; null for a new set list. */
    public final SetList source;

    public DetailState(SetList setList, String title, String type, List dates, String weight, List works) {
        // setList must not be null, since its id is read here; taking the id from the stored set
        // list keeps edits tied to it.
        this.id = setList.setListId;
        this.source = setList;
        this.title = title;
        this.type = type;
        this.dates = dates;
        this.weight = weight;
        this.works = works;
    }

    /**
     * Private, so only copy can set id and source apart from a stored set list.
     */
    private DetailState(SetList source, String id, String title, String type, List dates, String weight, List works) {
        this.source = source;
        this.id = id;
        this.title = title;
        this.type = type;
        this.dates = dates;
        this.weight = weight;
        this.works = works;
    }

    /** The same set list with the edited fields replaced; the id stays. */
    public DetailState copy(String title, String type, List dates, String weight, List works) {
        // Arguments are stored as given, nulls included; only the static copy can keep old values.
        return new DetailState(this.source, this.id, title, type, dates, weight, works);
    }

    /**
     * copy with a mask: mask bits 2, 4, 8, 16 and 32 (title, type, dates, weight,
     * works) keep current's value for that field instead of the argument given.
     */
    public static DetailState copy(DetailState current, String title, String type, List dates, String weight, List works, int mask) {
        // Arguments for kept fields are ignored. For example, mask 2 | 4 keeps title and type and
        // takes dates, weight and works from the arguments; bit 1 and bits above 32 have no
        // effect.
        return current.copy((mask & 2) != 0 ? current.title : title, (mask & 4) != 0 ? current.type : type,
                (mask & 8) != 0 ? current.dates : dates, (mask & 16) != 0 ? current.weight : weight,
                (mask & 32) != 0 ? current.works : works);
    }

    /** A new, empty set list. */
    public DetailState() {
        // Empty texts and lists instead of nulls, so equals and the form can use dates and works
        // without null checks.
        this.id = null;
        this.source = null;
        this.title = "";
        this.type = "";
        this.dates = Collections.emptyList();
        this.weight = "";
        this.works = Collections.emptyList();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DetailState)) {
            return false;
        }
        DetailState that = (DetailState) other;
        // dates and works are compared without null checks, so they must not be null, while id,
        // title, type and weight may be. States made from different stored lists are equal when
        // these fields match.
        return Objects.equals(id, that.id) && Objects.equals(title, that.title) && Objects.equals(type, that.type)
                && dates.equals(that.dates) && Objects.equals(weight, that.weight) && works.equals(that.works);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, leaving out source.
        return Objects.hash(id, title, type, dates, weight, works);
    }

    @Override
    public String toString() {
        return "SetDetails(id=" + id + ", name=" + title + ", playedWith=" + type + ", dates=" + dates + ", tags=" + weight
                + ", works=" + works + ")";
    }
}
