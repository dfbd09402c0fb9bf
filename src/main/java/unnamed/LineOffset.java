/*
 * Immutable position in a sheet's text, with equality and hashing by value.
 */
package unnamed;

/**
 * Anchors an ink stroke at a place in a song sheet's text: a line, and a character offset in
 * that line. Value class.
 */
public final class LineOffset implements Anchor {
    public final int line;
    public final int offset;

    public LineOffset(int line, int offset) {
        this.line = line;
        this.offset = offset;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another LineOffset that has the same line and the same offset.
        return other instanceof LineOffset && line == ((LineOffset) other).line && offset == ((LineOffset) other).offset;
    }

    @Override
    public int hashCode() {
        return line * 31 + offset;
    }

    @Override
    public String toString() {
        return "LineOffset(line=" + line + ", offset=" + offset + ")";
    }
}
