/*
 * Immutable description of a preview image: its file path, an optional source hash and an optional
 * page count. The constructor stores the fields and then rejects a page count below 1 or a path
 * whose first segment is not "previews", reporting the error before throwing. Equality, hashing
 * and the text form cover all three fields.
 */
package unnamed;

public final class PreviewImage {
    public final String file;
    public final String sourceSha256;
    public final Integer pageCount;

    public PreviewImage(String file, String sourceSha256, Integer pageCount) {
        this.file = file;
        this.sourceSha256 = sourceSha256;
        this.pageCount = pageCount;
        // throw null raises a NullPointerException, so construction fails right after the report;
        // for example, a pageCount of 0 fails, while null skips this check.
        if (pageCount != null && pageCount < 1) {
            ErrorLogUtilsKt.reportErrorWithValue("A page count starts at 1: ", pageCount);
            throw null;
        } else {
            // head is file up to the first slash found, or the whole of file when indexOf returns
            // -1.
            int slash = TextUtilsKt.indexOf('/', 0, 6, file);
            String head;
            if (slash == -1) {
                head = file;
            } else {
                head = file.substring(0, slash);
            }

            // For example, "previews/p1.png" and plain "previews" pass, while
            // "images/previews/p1.png" fails because its head is "images".
            if (!head.equals("previews")) {
                ErrorLogUtilsKt.reportError(file.concat(" must be inside previews/"));
                throw null;
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof PreviewImage)) {
                return false;
            } else {
                PreviewImage image = (PreviewImage) other;
                if (!this.file.equals(image.file)) {
                    return false;
                } else if (!Equality.equalsNullable(this.sourceSha256, image.sourceSha256)) {
                    return false;
                } else {
                    return Equality.equalsNullable(this.pageCount, image.pageCount);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int fileHash = this.file.hashCode();
        int result = fileHash * 31;
        String sourceSha256 = this.sourceSha256;
        // A null hash or page count contributes 0; otherwise each field folds in with a multiplier
        // of 31.
        result = (result + (sourceSha256 == null ? 0 : sourceSha256.hashCode())) * 31;
        Integer pageCount = this.pageCount;
        int pageCountHash;
        if (pageCount == null) {
            pageCountHash = 0;
        } else {
            pageCountHash = pageCount.hashCode();
        }

        return result + pageCountHash;
    }

    @Override
    public String toString() {
        // file is shown through CacheKey.describe rather than as is.
        String fileText = CacheKey.describe(this.file);
        return "PreviewImage(file=" + fileText + ", sourceSha256=" + this.sourceSha256 + ", pages=" + this.pageCount + ")";
    }
}
