/*
 * A file entry with value equality over all nine fields. Equality and hashing use opens, linked,
 * tags and publications directly, so those four must be non-null, while the other five may be
 * null. The hash is a running total multiplied by 31 per field, with a null field counting as 0,
 * and the two lists are folded in through Hashing.mixList.
 */
package unnamed;

import java.util.List;

public final class FileCard {
    public FragmentWrapper opens;
    public String author;
    public Integer pages;
    public Named2 preview;
    public List linked;
    public List tags;
    public PreviewImage savedPreview;
    public DateValue workCreated;
    public List publications;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileCard)) {
            return false;
        }
        FileCard that = (FileCard) other;
        // Non-null fields are compared with equals directly; nullable ones go through
        // Equality.areEqual.
        if (!this.opens.equals(that.opens)) return false;
        if (!Equality.areEqual(this.author, that.author)) return false;
        if (!Equality.areEqual(this.pages, that.pages)) return false;
        if (!Equality.areEqual(this.preview, that.preview)) return false;
        if (!this.linked.equals(that.linked)) return false;
        if (!this.tags.equals(that.tags)) return false;
        if (!Equality.areEqual(this.savedPreview, that.savedPreview)) return false;
        if (!Equality.areEqual(this.workCreated, that.workCreated)) return false;
        return this.publications.equals(that.publications);
    }

    public int hashCode() {
        int result = opens.hashCode();
        result = result * 31;
        int authorHash = author == null ? 0 : author.hashCode();
        result = result + authorHash;
        result = result * 31;
        int pagesHash = pages == null ? 0 : pages.hashCode();
        result = result + pagesHash;
        result = result * 31;
        int previewHash = preview == null ? 0 : preview.hashCode();
        result = result + previewHash;
        // Hashing.mixList receives the running hash already multiplied by 31, along with the
        // multiplier 31 and the list. Its result feeds the tags step without another multiply.
        result = Hashing.mixList(result * 31, 31, linked);
        result = Hashing.mixList(result, 31, tags);
        int savedHash = savedPreview == null ? 0 : savedPreview.hashCode();
        result = result + savedHash;
        result = result * 31;
        int workHash = workCreated == null ? 0 : workCreated.hashCode();
        result = result + workHash;
        int pubHash = publications.hashCode();
        return result * 31 + pubHash;
    }

    public String toString() {
        FragmentWrapper opensValue = opens;
        String authorValue = author;
        Integer pagesValue = pages;
        Named2 previewValue = preview;
        List linkedValue = linked;
        List tagsValue = tags;
        PreviewImage savedValue = savedPreview;
        DateValue workValue = workCreated;
        List publicationsValue = publications;
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = sb.append("FileCard(opens=");
        sb2.append(opensValue);
        sb2.append(", author=");
        sb2.append(authorValue);
        sb2.append(", pages=");
        sb2.append(pagesValue);
        sb2.append(", preview=");
        sb2.append(previewValue);
        sb2.append(", linked=");
        sb2.append(linkedValue);
        sb2.append(", tags=");
        sb2.append(tagsValue);
        sb2.append(", savedPreview=");
        sb2.append(savedValue);
        sb2.append(", workCreated=");
        sb2.append(workValue);
        sb2.append(", publications=");
        sb2.append(publicationsValue);
        sb2.append(")");
        return sb2.toString();
    }
}
