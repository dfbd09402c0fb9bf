/*
 * Static file helpers. deleteRecursively walks a file tree bottom-up and deletes each entry.
 * writeString writes a string in a given charset; short strings are encoded in one step, and long
 * ones are fed through a charset encoder in 8192-character chunks.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

public abstract class FileUtils extends Equality {

    public static void deleteRecursively(File file) {
        var traversal = new FileWalk((byte) 1);
        traversal.start = file;
        // Bottom-up order deletes a directory's contents before the directory, since File.delete
        // fails on a non-empty directory.
        traversal.order = WalkOrder.BOTTOM_UP;
        VarHandle.storeStoreFence();
        var iterator = (TraversalIterator) traversal.iterator();
        for (boolean allDeleted = true; iterator.hasNext(); ) {
            var child = (File) iterator.next();
            // An entry counts as handled if it was deleted or no longer exists. A failure does not
            // stop the walk.
            allDeleted = (child.delete() || !child.exists()) && allDeleted;
        }
    }

    public static final void writeString(FileOutputStream outputStream, String str, Charset charset) throws IOException {
        // Below 16384 characters, String.getBytes encodes the whole string at once and substitutes
        // the charset's replacement for bad input.
        if (str.length() < 16384) {
            var bytes = str.getBytes(charset);
            outputStream.write(bytes);
        } else {
            // REPLACE makes the chunked path substitute bad input as getBytes does, instead of
            // throwing.
            var encoder = charset.newEncoder()
                    .onMalformedInput(CodingErrorAction.REPLACE)
                    .onUnmappableCharacter(CodingErrorAction.REPLACE);
            // The byte buffer holds 8192·ceil(maxBytesPerChar) bytes, enough for a full chunk. For
            // example, UTF-8 with 3.0 gives 24576 bytes.
            var strBuffer = CharBuffer.allocate(8192);
            var byteBuffer = ByteBuffer.allocate(8192 * (int) (float) Math.ceil(encoder.maxBytesPerChar()));
            for (int p = 0, position = 0; position < str.length(); ) {
                // p characters carried from the last round already sit at the start of the chunk,
                // and the chunk is filled up to 8192. Example: 20000 characters with no carry are
                // read as 8192, 8192 and 3616.
                int available = Math.min(8192 - p, str.length() - position);
                int end = position + available;
                str.getChars(position, end, strBuffer.array(), p);
                strBuffer.limit(available + p);
                position = end;

                // endOfInput is true only for the final chunk, so the encoder finishes any pending
                // input there.
                boolean flush = position == str.length();

                var result = encoder.encode(strBuffer, byteBuffer, flush);
                // With room for a whole chunk, encoding is expected to stop on underflow. Any
                // other result fails the check.
                if (!result.isUnderflow()) {
                    ThrowHelper.failState("Check failed.");
                    break;
                }

                outputStream.write(byteBuffer.array(), 0, byteBuffer.position());

                // Keep the one char left unencoded at the start for the next round.
                if (strBuffer.position() != strBuffer.limit()) {
                    // Input is left over after an underflow when a chunk ends on the first half of
                    // a surrogate pair, which the encoder holds until its partner arrives.
                    strBuffer.put(0, strBuffer.get());
                    p = 1;
                } else p = 0;

                // clear resets the position to 0. The carried character at index 0 survives
                // because p = 1 makes the next fill start at index 1.
                strBuffer.clear();
                byteBuffer.clear();
            }
        }
    }
}
