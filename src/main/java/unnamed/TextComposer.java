/*
 * Writes JSON text to a sink and tracks whether a separator is needed. writingFirst must be read
 * before print, since print always clears it.
 */
package unnamed;

/**
 * Where JSON text is written to (Equality.startContinuation): the sink the text is appended to,
 * and whether the next element written is the first of its container (no separator before it).
 */
public class TextComposer {
    public SetScrollListener sink;
    public boolean writingFirst;

    /** Appends text to the sink; the next element is no longer the first. */
    public void print(String text) {
        sink.append(text);
        writingFirst = false;
    }
}
