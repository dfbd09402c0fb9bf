/*
 * Holds one set list with its works and shown date as a value. Equality, hash and text cover all
 * three fields, and each comparison accepts null.
 */
package unnamed;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Objects;

/**
 * One set list as the set screens show it (ExportFactory.buildDateEntries): the set list itself,
 * the works of it found in the library, each once (AnnotationEntry), and the date it is shown
 * under (the earliest date not before today, or else its last date; null when it has none).
 */
public final class SetEntry {
    public SetList setList;
    public ArrayList works;
    public LocalDate date;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetEntry)) {
            return false;
        }
        SetEntry that = (SetEntry) other;
        return Objects.equals(setList, that.setList) && Objects.equals(works, that.works) && Objects.equals(date, that.date);
    }

    @Override
    public int hashCode() {
        // With field hashes 1, 2 and 3 the result is (1 * 31 + 2) * 31 + 3 = 1026; a null field
        // counts as 0.
        return (Objects.hashCode(setList) * 31 + Objects.hashCode(works)) * 31 + Objects.hashCode(date);
    }

    @Override
    public String toString() {
        return "SetEntry(setList=" + setList + ", works=" + works + ", date=" + date + ")";
    }
}
