/*
 * Lists the instruments with the letters of their open strings, or null for a keyboard; entries
 * wraps values() once, and both field names refer to that one list.
 */
package unnamed;

/**
 * The instrument chord diagrams are drawn for; its name is what the "chord_diagrams_instrument"
 * preference stores.
 */
public enum ChordInstrument {
    /**
     * One letter per string: six for Guitar, four for Ukulele.
     */
    Guitar("EADGBE"),
    Ukulele("GCEA"),
    Piano(null);

    public static final EnumEntryList entries = new EnumEntryList(values());
    /** The same list under the name the settings screen reads. */
    public static final EnumEntryList ENTRIES = entries;

    /**
     * The open strings of the instrument's fretboard diagram, lowest first; null for an
     * instrument whose diagram is a keyboard, which has no left-handed form.
     */
    public final String diagram;

    ChordInstrument(String diagram) {
        this.diagram = diagram;
    }
}
