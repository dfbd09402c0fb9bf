/*
 * A mutable value holding a name, a playedWith string and a date. Objects are compared field by
 * field with null-tolerant equality.
 */
package unnamed;

import java.time.LocalDate;

public final class ExportMetadata {

    public String name;

    public String playedWith;

    public LocalDate date;

    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof ExportMetadata))
            return false;
        ExportMetadata other = (ExportMetadata)object;
        if (!Equality.equalsNullable(this.name, other.name)) {
            return false;
        }
        if (!Equality.equalsNullable(this.playedWith, other.playedWith)) {
            return false;
        }
        if (!Equality.equalsNullable(this.date, other.date)) {
            return false;
        }
        return true;
    }

    /**
     * The hash is ((name * 31 + playedWith) * 31 + date), using 0 for a null playedWith or date.
     * name is dereferenced directly, so it must be non-null whenever the object is hashed.
     */
    public final int hashCode() {
        int n2 = this.name.hashCode() * 31;
        String string = this.playedWith;
        int n3 = (n2 + (string == null ? 0 : string.hashCode())) * 31;
        LocalDate date = this.date;
        return n3 + (date != null ? date.hashCode() : 0);
    }

    public final String toString() {
        // Output starts with the label ExportCover, so logs show the object under that name.
        return "ExportCover(name=" + this.name + ", playedWith=" + this.playedWith + ", date=" + this.date + ")";
    }
}
