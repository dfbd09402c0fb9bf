/*
 * Holds shared text constants of the file list; BREAK_POINTS is built once when the class loads
 * and is then reused.
 */
package unnamed;

/**
 * Text rules of the file list.
 */
public final class FileListText {
    private FileListText() {
    }

    /**
     * The characters after which a title without spaces (a file name) may wrap: hyphen,
     * underscore, dot and slashes.
     */
    public static final TextPattern BREAK_POINTS = new TextPattern("[-_./\\\\]");
}
