/*
 * Value object pairing a SectionKind with a list of cards; equals, hashCode and toString each
 * cover both fields.
 */
package unnamed;

import java.util.List;

public final class CardSection {
    public final SectionKind kind;
    public final List cards;

    public CardSection(SectionKind sectionKind, List list) {
        // getClass throws NullPointerException for a null kind; the cards list is stored without a
        // check.
        sectionKind.getClass();
        this.kind = sectionKind;
        this.cards = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CardSection)) {
                return false;
            }
            CardSection other = (CardSection) obj;
            // kind is compared by identity, and cards by the list's own equals.
            if (this.kind != other.kind || !this.cards.equals(other.cards)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as kind times 31 plus cards, so equal sections hash equally.
        return this.cards.hashCode() + (this.kind.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CardSection(kind=" + this.kind + ", cards=" + this.cards + ")";
    }
}
