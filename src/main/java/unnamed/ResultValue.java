package unnamed;

/**
 * The outcome of importing one shared or picked item: a source to open (UriItem), a parsed
 * piece to choose a place for (ParsedItem), a folder of such outcomes (ImportFolder), a message
 * (MessageItem), a skipped item (SkipItem) or a failure (ErrorItem). Callers tell them apart with
 * instanceof; the outcomes compare by value.
 */
public interface ResultValue {
}
