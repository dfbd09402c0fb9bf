/*
 * Immutable value naming the piece that a page joins. group is required, fileName may be null, and
 * equality covers all three fields.
 */
package unnamed;

import java.util.Objects;

/**
 * The piece a captured page is added to: its group, the number of its last page so far and the
 * name of its file (null when not known).
 */
public final class PageInfo {
    public final int lastPage;
    public final String group;
    public final String fileName;

    public PageInfo(int lastPage, String group, String fileName) {
        // getClass on a null group throws NullPointerException, so a PageInfo never holds a null
        // group.
        group.getClass();
        this.lastPage = lastPage;
        this.group = group;
        this.fileName = fileName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageInfo)) {
            return false;
        }
        PageInfo that = (PageInfo) other;
        // Objects.equals and Objects.hashCode allow fileName to be null, while group is compared
        // directly because the constructor rejected null.
        return this.lastPage == that.lastPage && this.group.equals(that.group) && Objects.equals(this.fileName, that.fileName);
    }

    @Override
    public final int hashCode() {
        return (this.lastPage * 31 + this.group.hashCode()) * 31 + Objects.hashCode(this.fileName);
    }

    @Override
    public final String toString() {
        return "PageInfo(lastPage=" + this.lastPage + ", group=" + this.group + ", fileName=" + this.fileName + ")";
    }
}
