/*
 * A mutable value type: equality, hash code and text all use name, file and label, compared in a
 * null-safe way.
 */
package unnamed;

import java.util.Objects;

/**
 * One work of a set list matched with its card in the library: name is the work's entry id, file
 * the card it opens, label the instrument it is played on in this set (null when none is named).
 */
public final class AnnotationEntry {
    public String name;
    public FileCard file;
    public String label;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnnotationEntry)) {
            return false;
        }
        AnnotationEntry that = (AnnotationEntry) other;
        return Objects.equals(name, that.name) && Objects.equals(file, that.file) && Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with factor 31 in a fixed order; since the fields are mutable,
        // changing one after the entry went into a hash set or in as a map key leaves it filed
        // under its old hash.
        return (Objects.hashCode(name) * 31 + Objects.hashCode(file)) * 31 + Objects.hashCode(label);
    }

    @Override
    public String toString() {
        return "AnnotationEntry(name=" + name + ", file=" + file + ", label=" + label + ")";
    }
}
