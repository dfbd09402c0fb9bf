/*
 * Compares two objects by a rule chosen by the kind byte, using target as the extra input that
 * rule needs: a reference date, another comparator, a page state or a Spanned text. Kinds 2 to 4
 * call a comparator held in target and break its ties with a second key, while the default kind
 * compares the fragment fields through target. target must hold the matching type before compare
 * is called.
 */
package unnamed;

import android.text.Spanned;

import java.time.LocalDate;
import java.util.Comparator;

public final class SpanComparator implements Comparator {
  public final byte kind;
  public Object target;

  public SpanComparator(byte kind) {
    this.kind = kind;
  }

  @Override
  public final int compare(Object lhs, Object rhs) {
    switch (this.kind) {
      case 5:
        // Ranks entries dated on or after target first (0), earlier dates next (1) and null dates
        // last (2).
        Integer lhsRank = ((SetEntry) lhs).date == null ? 2 : ((((SetEntry) lhs).date.compareTo((LocalDate) this.target) >= 0) ? 0 : 1);
        Integer rhsRank = ((SetEntry) rhs).date == null ? 2 : ((((SetEntry) rhs).date.compareTo((LocalDate) this.target) >= 0) ? 0 : 1);
        return ThrowableUtil.compareValues(lhsRank, rhsRank);
      case 4:
        int itemCompare = ((ItemComparator) this.target).compare(lhs, rhs);
        return itemCompare == 0 ? ThrowableUtil.compareValues(((IncomingPiece) lhs).firstEntryName(), ((IncomingPiece) rhs).firstEntryName()) : itemCompare;
      case 3:
        int compare1 = ((SpanComparator) this.target).compare(lhs, rhs);
        if (compare1 == 0) {
          // Null positions count as 0 when breaking ties.
          Integer lhsOrder = ((FragmentWrapper) lhs).position == null ? 0 : ((FragmentWrapper) lhs).position;
          Integer rhsOrder = ((FragmentWrapper) rhs).position == null ? 0 : ((FragmentWrapper) rhs).position;
          return ThrowableUtil.compareValues(lhsOrder, rhsOrder);
        }
        return compare1;
      case 2:
        int compare = ((KeyedComparator) this.target).compare(lhs, rhs);
        if (compare == 0) {
          // Null labels count as empty strings for the tie-break.
          String lhsLabel = ((FragmentWrapper) lhs).label == null ? "" : ((FragmentWrapper) lhs).label;
          String rhsLabel = ((FragmentWrapper) rhs).label == null ? "" : ((FragmentWrapper) rhs).label;
          return ThrowableUtil.compareValues(lhsLabel, rhsLabel);
        }
        return compare;
      case 1:
        // Values inside the page state's range sort before values outside it, and two values in
        // the same group compare equal.
        int lhsValue = ((Number) lhs).intValue();
        PageState state = (PageState) this.target;
        IntRange2 lhsRange = state.getRange();
        int lhsFirst = lhsRange.first;
        // 0 when the value lies inside the range, 1 when outside
        Integer lhsOutside = (lhsValue <= lhsRange.last && lhsFirst <= lhsValue ? 1 : 0) ^ 1;
        int rhsValue = ((Number) rhs).intValue();
        IntRange2 rhsRange = state.getRange();
        int rhsFirst = rhsRange.first;
        return ThrowableUtil.compareValues(lhsOutside, (rhsValue <= rhsRange.last && rhsFirst <= rhsValue ? 1 : 0) ^ 1);
      case 0:
        Spanned spanned = (Spanned) this.target;
        return ThrowableUtil.compareValues(spanned.getSpanStart((TextSpan) lhs), spanned.getSpanStart((TextSpan) rhs));
      default:
        return ((Comparator) this.target).compare(((PersonEntry) lhs).fragment, ((PersonEntry) rhs).fragment);
    }
  }
}
