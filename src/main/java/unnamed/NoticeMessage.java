/*
 * A value object for a message, holding an int text value, an argument list and an optional
 * quantity. Equality covers all three fields, tolerating a null list and a null quantity. hashCode
 * mixes text and args through Hashing.mixList and adds the quantity's hash, or 0 when it is null.
 */
package unnamed;

import java.util.List;

public final class NoticeMessage {

    public final int text;

    public final List args;

    public final Integer quantity;

    public NoticeMessage(int n, List list, Integer n2) {
        this.text = n;
        this.args = list;
        this.quantity = n2;
    }

    /* bit 2 of the mask selects the empty argument list */
    public NoticeMessage(int text, int defaultsMask, List list) {
        // Example: mask 3 gives 3 & 2 = 2, so EmptyLists.INSTANCE replaces the list argument,
        // while mask 1 keeps the list. The quantity is always null through this constructor.
        this(text, (defaultsMask & 2) != 0 ? EmptyLists.INSTANCE : list, null);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof NoticeMessage))
            return false;
        NoticeMessage other = (NoticeMessage)object;
        if (this.text != other.text)
            return false;
        if (!Equality.equalsNullable(this.args, other.args))
            return false;
        if (!Equality.equalsNullable(this.quantity, other.quantity)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int n = Hashing.mixList(Integer.hashCode(this.text) * 31, 31, this.args);
        Integer n3 = this.quantity;
        return n + (n3 == null ? 0 : n3.hashCode());
    }

    public final String toString() {
        return "NoticeMessage(text=" + this.text + ", args=" + this.args + ", quantity=" + this.quantity + ")";
    }
}
