/*
 * Describes lyrics content as a key-providing value: every instance reports the fixed key
 * "lyrics", and two instances are equal when their format fields are the same reference.
 */
package unnamed;

public final class LyricsFormat implements KeyProvider {
    public FormatType format;

    @Override
    public final String getKey() {
        return "lyrics";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LyricsFormat)) {
            return false;
        }
        return this.format == ((LyricsFormat) obj).format;
    }

    @Override
    public final int hashCode() {
        // format must be set before hashing, since a null format throws NullPointerException here.
        return this.format.hashCode();
    }

    @Override
    public final String toString() {
        return "Lyrics(format=" + this.format + ")";
    }
}
