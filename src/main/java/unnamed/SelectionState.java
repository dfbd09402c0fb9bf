package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * The tag filter of the sets screen (SetsViewModel.filter): which set list it belongs to, the
 * search text, the sort key, the earliest and latest date shown (ISO dates, null: open) and the
 * filter's tags (SelectionEntry, in the order they were picked).
 */
public final class SelectionState {
    public final String setListId;
    public final String query;
    public final String sortKey;
    public final String fromDate;
    public final String toDate;
    public final List items;

    public SelectionState(String setListId, String query, String sortKey, String fromDate, String toDate, List items) {
        Objects.requireNonNull(items);
        this.setListId = setListId;
        this.query = query;
        this.sortKey = sortKey;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.items = items;
    }

    /**
     * A copy of state with the values given; a set bit of keep (bit 1 query, bit 2 sortKey,
     * bit 3 fromDate, bit 4 toDate, bit 5 items) keeps the state's own value instead. The set list
     * id is always kept.
     */
    public static SelectionState copy(SelectionState state, String query, String sortKey, String fromDate, String toDate,
            List items, int keep) {
        return new SelectionState(state.setListId,
                (keep & 2) != 0 ? state.query : query,
                (keep & 4) != 0 ? state.sortKey : sortKey,
                (keep & 8) != 0 ? state.fromDate : fromDate,
                (keep & 16) != 0 ? state.toDate : toDate,
                (keep & 32) != 0 ? state.items : items);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectionState)) {
            return false;
        }
        SelectionState that = (SelectionState) other;
        return Objects.equals(setListId, that.setListId) && Objects.equals(query, that.query)
                && Objects.equals(sortKey, that.sortKey) && Objects.equals(fromDate, that.fromDate)
                && Objects.equals(toDate, that.toDate) && items.equals(that.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(setListId, query, sortKey, fromDate, toDate, items);
    }

    @Override
    public String toString() {
        return "SelectionState(setListId=" + setListId + ", query=" + query + ", sortKey=" + sortKey + ", fromDate="
                + fromDate + ", toDate=" + toDate + ", items=" + items + ")";
    }
}
