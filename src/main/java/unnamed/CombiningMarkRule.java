/*
 * Delimiter rule for one character. match decides how many delimiter characters a pair of runs may
 * use (0, 1 or 2). apply wraps the nodes between an opener and a closer in a new node, choosing
 * its type by that count.
 */
package unnamed;

public final class CombiningMarkRule implements MarkRule {
    public final char character;

    public CombiningMarkRule(char symbol) {
        this.character = symbol;
    }

    @Override
    public final char symbol() {
        return this.character;
    }

    @Override
    public final int width() {
        return 1;
    }

    @Override
    public final int match(MarkMatchState state, MarkMatchState context) {
        // If either flag is set and the closing end index is not a multiple of 3, a pair whose
        // indices sum to a multiple of 3 is rejected, e.g. 2 and 1 sum to 3 and give 0.
        boolean propRead = state.hasChildren || context.terminal;
        if (propRead) {
            int curEndIndex = context.endIndex;
            if (curEndIndex % 3 != 0) {
                int prevEndIndex = state.endIndex;
                if ((curEndIndex + prevEndIndex) % 3 == 0) {
                    return 0;
                }
            }
        }
        // Two characters are used only when both runs have at least 2 left at their start,
        // otherwise one.
        return ((state.startIndex >= 2) & (context.startIndex >= 2)) ? 2 : 1;
    }

    @Override
    public final void apply(MarkNodeList parent, MarkNodeList terminator, int matchCount) {
        String.valueOf(this.character);
        MarkNode stub = matchCount == 1 ? new MarkNodeA() : new MarkNodeB();
        // Moves every node after parent up to, but not including, terminator into the wrapper
        // before the wrapper is linked in.
        MarkNode current = parent.next;
        while (current != null && current != terminator) {
            MarkNode next = current.next;
            stub.absorb(current);
            current = next;
        }
        stub.seal();
        MarkNode next = parent.next;
        stub.next = next;
        if (next != null) {
            next.prev = stub;
        }
        stub.prev = parent;
        parent.next = stub;
        stub.before = parent.before;
        // When the wrapper ends up last, its owner's last-child link must point at it.
        if (stub.next == null) {
            stub.before.after = stub;
        }
    }

    @Override
    public final char closingSymbol() {
        return this.character;
    }
}
