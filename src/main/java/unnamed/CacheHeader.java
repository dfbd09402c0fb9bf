/*
 * Holds a cache file's fixed 24-byte header and moves it to and from disk. write replaces the file
 * with the four fields, read takes them back in the same order, and equality and hashing cover all
 * four.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

/**
 * Binary format, big-endian as written by {@link DataOutputStream}:
 * int major, int minor, long timestamp, long size.
 */
public final class CacheHeader {
    public final int major;
    public final int minor;
    public final long timestamp;
    public final long size;

    public CacheHeader(long timestamp, long size, int major, int minor) {
        this.major = major;
        this.minor = minor;
        this.timestamp = timestamp;
        this.size = size;
    }

    public static CacheHeader read(File cacheFile) throws IOException {
        // A file shorter than 24 bytes makes the read calls throw EOFException; the try block
        // closes the stream in either case.
        try (DataInputStream cacheInput = new DataInputStream(new FileInputStream(cacheFile))) {
            int major = cacheInput.readInt();
            int minor = cacheInput.readInt();
            // Java evaluates arguments left to right, so the first readLong is the timestamp and
            // the second the size, matching the order write uses even though the constructor lists
            // them first.
            return new CacheHeader(cacheInput.readLong(), cacheInput.readLong(), major, minor);
        }
    }

    public final void write(File output) throws IOException {
        // The old file is removed before writing, and the boolean result is ignored, so a missing
        // file does not matter.
        output.delete();
        try (DataOutputStream cache = new DataOutputStream(new FileOutputStream(output))) {
            cache.writeInt(major);
            cache.writeInt(minor);
            cache.writeLong(timestamp);
            cache.writeLong(size);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof CacheHeader)) {
            return false;
        }
        CacheHeader header = ((CacheHeader) other);
        return minor == header.minor && timestamp == header.timestamp && major == header.major && size == header.size;
    }

    @Override
    public int hashCode() {
        return Objects.hash(minor, timestamp, major, size);
    }
}
