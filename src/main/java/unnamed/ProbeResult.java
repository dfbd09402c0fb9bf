package unnamed;

/**
 * The outcome of importing a score or song sheet file: Saved (the new entry and the metadata
 * saved with it), Identical (the library holds the same file already) or ProbeUnsupported (the
 * file can't be read as that kind). Callers tell them apart by their class.
 */
public interface ProbeResult {
}
