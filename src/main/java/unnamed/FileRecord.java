/*
 * A plain holder with public mutable fields and no checks; each field keeps its default until it
 * is assigned.
 */
package unnamed;

import java.time.Instant;

/**
 * A file found below the notenkladde folder: its normalized path, its length in bytes and when it
 * last changed.
 */
public final class FileRecord {
    public String name;
    public long length;
    public Instant lastModified;
}
