/*
 * Pairs a byte array with an Integer version; both fields start null.
 */
package unnamed;

public final class VersionedBlob {
    public byte[] blob;
    public Integer version;
}
