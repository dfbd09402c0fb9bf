/*
 * Iterates over the lines of a text, accepting "\n", "\r" or "\r\n" as terminators and returning
 * each line without its terminator. hasNext does the scan and caches the result in state, lineEnd
 * and nextStart, and next consumes it, so repeated hasNext calls do not rescan.
 */
package unnamed;

import java.util.Iterator;

public final class LineSplitIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker
{
    public CharSequence text;
    // Length of the line terminator found last, or -1 once the end of the text was reached.
    public int nextStart;
    public int position;
    /**
     * 0 means the next line is not yet scanned, 1 that one is ready, 2 that the text is exhausted.
     */
    public byte state;
    public int lineEnd;

    @Override
    public final boolean hasNext()
    {
        CharSequence charSequence = text;
        byte state = this.state;
        if (state != 0) {
            return state == 1;
        }
        // Starts at 2 for "\r\n" and drops to 1 for a lone "\n" or "\r"; for "a\r\nb" the first
        // line ends at 1 and the next starts at 3.
        int delimiterLength = 2;
        if (nextStart < 0) {
            this.state = 2;
            return false;
        }
        int end = charSequence.length();
        int pos = this.position;
        int length = charSequence.length();
        while (true) {
            if (pos >= length) {
                // Reaching the end still yields a final line up to the text length; a trailing
                // terminator therefore yields a last empty string, as "a\n" gives "a" and then "".
                delimiterLength = -1;
                break;
            }
            char current = charSequence.charAt(pos);
            if (current == '\n' || current == '\r') {
                if (current != '\r' || pos + 1 >= charSequence.length() || charSequence.charAt(pos + 1) != '\n') {
                    delimiterLength = 1;
                }
                end = pos;
                break;
            }
            else {
                pos++;
            }
        }

        this.state = 1;
        nextStart = delimiterLength;
        this.lineEnd = end;
        return true;
    }

    @Override
    public final Object next()
    {
        if (hasNext()) {
             state = 0;
            int end = lineEnd;
            int start = position;
            // After the last line nextStart is -1, so position is one less than the text length,
            // and the next hasNext sees the negative nextStart and stops.
            position = nextStart + end;
            return text.subSequence(start, end).toString();
        }
        else {
            ThrowHelper.failNoSuchElement();
            return null;
        }
    }

    @Override
    public final void remove()
    {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
