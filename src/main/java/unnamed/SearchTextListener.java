/*
 * Implementers receive both calls with the field's text as a String and return nothing, so any
 * reaction happens on their side.
 */
package unnamed;

/**
 * Told about a list screen's search field: onFilterChanged with the text typed so far (the list
 * filters by it), clearSearchFocus when a search is submitted (the field gives up the keyboard).
 * PopupComponents implements it for the sets screen.
 */
public interface SearchTextListener {
    void onFilterChanged(String newList);

    void clearSearchFocus(String query);
}
