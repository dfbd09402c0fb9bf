/*
 * Value record of an entry's linked file.
 */
package unnamed;

import java.util.Objects;

/**
 * The file an entry's metadata points to: its type, its link (path within the library) and the
 * signature it had when it was linked (null when not known). ByteFunction copies all three into
 * an EntryRecord; MergeLinkedFileFunction merges two of them.
 */
public final class LinkedFile {
    public final KeyProvider type;
    public final String link;
    public final FileSignature signature;

    public LinkedFile(KeyProvider type, String link, FileSignature signature) {
        // Calling getClass on a null type or link throws NullPointerException, so both are
        // required to be non-null.
        type.getClass();
        link.getClass();
        this.type = type;
        this.link = link;
        this.signature = signature;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkedFile)) {
            return false;
        }
        LinkedFile that = (LinkedFile) other;
        // The signature may be null, so it is compared with Objects.equals; two null signatures
        // count as equal.
        return this.type.equals(that.type) && this.link.equals(that.link) && Objects.equals(this.signature, that.signature);
    }

    @Override
    public final int hashCode() {
        // Objects.hashCode gives 0 for a null signature, which keeps the hash consistent with
        // equals.
        return (this.type.hashCode() * 31 + this.link.hashCode()) * 31 + Objects.hashCode(this.signature);
    }

    @Override
    public final String toString() {
        return "LinkedFile(type=" + this.type + ", link=" + this.link + ", signature=" + this.signature + ")";
    }
}
