/*
 * Holds a picker's ready state in final fields: pieces, titles, the chosen set, per-entry choices
 * and an annotations flag. copy$default rebuilds it with some fields replaced, and choiceFor reads
 * a piece's choice with Skip as the default. equals and hashCode cover all five fields.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ReadyState implements PickerState {
    public final List pieces;
    public final Map doubleTitles;
    public final Set chosen;
    public final Map choices;
    public final boolean withAnnotations;

    public ReadyState(List pieces, Map doubleTitles, Set chosen, Map choices, boolean withAnnotations) {
        this.pieces = pieces;
        this.doubleTitles = doubleTitles;
        this.chosen = chosen;
        this.choices = choices;
        this.withAnnotations = withAnnotations;
    }

    /**
     * pieces and doubleTitles always come from state; bits 4, 8 and 16 of mask each make the
     * matching argument ignored in favor of state's chosen, choices and withAnnotations. Example:
     * mask 12 keeps state's chosen and choices and takes withAnnotations from the argument.
     */
    public static ReadyState copy$default(ReadyState state, Set chosen, Map choices, boolean withAnnotations, int mask) {
        List pieces = state.pieces;
        Map doubleTitles = state.doubleTitles;
        if ((mask & 4) != 0) {
            chosen = state.chosen;
        }
        Set chosenCopy = chosen;
        if ((mask & 8) != 0) {
            choices = state.choices;
        }
        Map choicesCopy = choices;
        if ((mask & 16) != 0) {
            withAnnotations = state.withAnnotations;
        }
        boolean annotationsCopy = withAnnotations;
        return new ReadyState(pieces, doubleTitles, chosenCopy, choicesCopy, annotationsCopy);
    }

    public final Choice choiceFor(IncomingPiece group) {
        group.getClass();
        // Choices are keyed by the EntryId of the piece's first entry name, so pieces sharing that
        // first name share a choice; a missing key and a stored null both yield Skip.
        EntryId id = EntryId.of(group.firstEntryName());
        Choice value = (Choice) this.choices.get(id);
        return value == null ? Choice.Skip : value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            boolean allEqual = (other instanceof ReadyState)
                    && this.pieces.equals(((ReadyState) other).pieces)
                    && this.doubleTitles.equals(((ReadyState) other).doubleTitles)
                    && this.chosen.equals(((ReadyState) other).chosen)
                    && this.choices.equals(((ReadyState) other).choices)
                    && this.withAnnotations == ((ReadyState) other).withAnnotations;
            if (allEqual) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is (((pieces*31 + doubleTitles)*31 + chosen)*31 + choices)*31 plus the hash
        // of withAnnotations, with int overflow wrapping.
        return Boolean.hashCode(this.withAnnotations)
                + (((((((this.pieces.hashCode()*31)
                + this.doubleTitles.hashCode())*31)
                + this.chosen.hashCode())*31)
                + this.choices.hashCode())*31);
    }

    @Override
    public final String toString() {
        return "Ready(pieces=" + this.pieces + ", doubleTitles=" + this.doubleTitles + ", chosen=" + this.chosen + ", choices=" + this.choices + ", withAnnotations=" + this.withAnnotations + ")";
    }
}
