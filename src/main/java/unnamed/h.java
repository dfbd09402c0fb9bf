/*
 * Abstract base whose default hooks do nothing and whose container checks return true only for
 * ContainerParser instances. tryStart matches a '>' marker at the cursor position of the current
 * line.
 */
package unnamed;

public abstract class h {

    public abstract t9 getBlock();

    public boolean isContainer() {
        return this instanceof ContainerParser;
    }

    public boolean canContain(t9 block) {
        return this instanceof ContainerParser;
    }

    public void addInline(InlineContentParser parser) {
    }

    public void addLine(CharSequence line) {
    }

    public void closeBlock() {
    }

    public ContinueResult tryStart(LineCursor state) {
        ContinueResult result = null;
        int n = state.index;
        CharSequence l = state.line;
        // Returns null when the indent is 4 or more, the index is past the line end, or the
        // character is not '>'.
        if (state.indent < 4 && n < l.length()) {
            if (l.charAt(n) == '>') {
                // For example, column 0 and indent 2 put the new column at 3 after the marker, or
                // at 4 when a space or tab follows it.
                int newColumn = state.column + state.indent + 1;
                n++;
                // One space or tab after the marker belongs to the marker
                if (n < l.length() && (l.charAt(n) == '\t' || l.charAt(n) == ' ')) {
                    newColumn++;
                }
                result = new ContinueResult(-1, newColumn, false);
            }
        }
        return result;
    }
}
