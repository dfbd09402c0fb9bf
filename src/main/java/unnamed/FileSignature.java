/*
 * A validated value for a file's size, modification time and digest. The constructor rejects a
 * negative size or a digest that does not match SHA256_PATTERN. equals, hashCode and toString
 * cover all three fields.
 */
package unnamed;

import java.time.Instant;

/** Size, modification time and SHA-256 digest of a file. */
public final class FileSignature {

    /** Lowercase hex SHA-256 digest. */
    public static final TextPattern SHA256_PATTERN = new TextPattern("[0-9a-f]{64}");

    /** In bytes. */
    public final long size;

    public final Instant modifiedAt;

    public final String sha256;

    /**
     * The fields are assigned before the checks, but a failing check throws, so the caller never
     * receives the object.
     */
    public FileSignature(long size, Instant modifiedAt, String sha256) {
        this.size = size;
        this.modifiedAt = modifiedAt;
        this.sha256 = sha256;
        // Zero is accepted. For example, -1 throws IllegalArgumentException with -1 in the
        // message.
        if (size < 0L) {
            String s = "File size must not be negative: " + size;
            throw new IllegalArgumentException(s);
        }
        // A digest in uppercase or of any length other than 64 characters fails the check.
        if (!SHA256_PATTERN.matches(sha256)) {
            ErrorLogUtilsKt.failArgument("Not a lowercase SHA-256 hex digest: ".concat(sha256));
            // If failArgument ever returns, throw null raises a NullPointerException, so
            // construction still cannot complete.
            throw null;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FileSignature) {
                FileSignature other = (FileSignature) o;
                if (size == other.size && modifiedAt.equals(other.modifiedAt) && Equality.areEqual(sha256, other.sha256)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = Long.hashCode(size) * 31;
        // modifiedAt and sha256 are hashed directly, in the same 31-based order as the fields.
        int i1 = (modifiedAt.hashCode() + i) * 31;
        return sha256.hashCode() + i1;
    }

    @Override
    public final String toString() {
        return "FileSignature(size=" + size + ", modifiedAt=" + modifiedAt + ", sha256=" + sha256 + ")";
    }
}
