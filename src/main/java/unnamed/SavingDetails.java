/*
 * CaptureState value holding one PageInfo, with equals, hashCode and toString derived from that
 * piece alone.
 */
package unnamed;

public final class SavingDetails implements CaptureState {
    public PageInfo piece;

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof SavingDetails)) {
            return false;
        }
        return Equality.equalsNullable(this.piece, ((SavingDetails)object).piece);
    }

    @Override
    public final int hashCode() {
        return this.piece.hashCode();
    }

    @Override
    public final String toString() {
        return "SavingDetails(piece=" + this.piece + ")";
    }
}
