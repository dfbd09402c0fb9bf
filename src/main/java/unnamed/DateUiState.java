/*
 * Holds what a dated-set screen shows as an immutable state, replaced as a whole through copy.
 */
package unnamed;

import java.time.LocalDate;
import java.util.List;
import java.util.Set;

/**
 * What a screen editing a dated set shows (DateFragment): the set's name, who it is played with,
 * its date, its tags and its entries (ItemKey each). Value class.
 */
public final class DateUiState {
    public final String name;
    public final String playedWith;
    public final LocalDate date;
    public final Set tags;
    public final List entries;

    public DateUiState(String name, String playedWith, LocalDate date, Set tags, List entries) {
        this.name = name;
        this.playedWith = playedWith;
        this.date = date;
        this.tags = tags;
        this.entries = entries;
    }

    /**
     * state with each field whose argument is non-null replaced by it. mask is the caller's
     * record of the fields it keeps; the callers pass null for every kept field, so the
     * arguments alone decide.
     */
    public static DateUiState copy(DateUiState state, String name, String playedWith, LocalDate date, Set tags,
            List entries, int mask) {
        // A null argument keeps the old field, so copy can't clear a field to null; only the
        // constructor can set one to null. The mask argument is not read.
        return new DateUiState(name != null ? name : state.name, playedWith != null ? playedWith : state.playedWith,
                date != null ? date : state.date, tags != null ? tags : state.tags,
                entries != null ? entries : state.entries);
    }
}
