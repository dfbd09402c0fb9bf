/*
 * Holds a path under the annotations folder and an optional SHA-256 of its source, and refuses at
 * construction any path whose first segment is not annotations. Equality and hashing cover both
 * fields, and the hash field may be null.
 */
package unnamed;

public final class AnnotationsLink {
    public final String file;
    public final String sourceSha256;

    public AnnotationsLink(String str, String str2) {
        this.file = str;
        this.sourceSha256 = str2;
        // The first path segment must be the annotations folder.
        int iG = TextUtilsKt.indexOf('/', 0, 6, str);
        String strSubstring = iG == -1 ? str : str.substring(0, iG);
        if (strSubstring.equals("annotations")) {
            return;
        }
        // If fail returns, the following throw null still ends construction with a
        // NullPointerException.
        ErrorLogUtilsKt.fail(str.concat(" must be inside annotations/"));
        throw null;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof AnnotationsLink) && this.file.equals(((AnnotationsLink) obj).file) && Equality.equalsNullable(this.sourceSha256, ((AnnotationsLink) obj).sourceSha256);
    }

    public int hashCode() {
        return (this.sourceSha256 == null ? 0 : this.sourceSha256.hashCode()) + (this.file.hashCode() * 31);
    }

    public String toString() {
        String strB = CacheKey.describe(this.file);
        String str = this.sourceSha256;
        StringBuilder sb = new StringBuilder();
        sb.append("AnnotationsLink(file=");
        sb.append(strB);
        sb.append(", sourceSha256=");
        sb.append(str);
        sb.append(")");
        return sb.toString();
    }
}
