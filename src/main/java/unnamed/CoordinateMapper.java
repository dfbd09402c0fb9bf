package unnamed;

/**
 * Turns a point of an engraved page into its place in the music (the ChordEntry a point of a
 * "music" stroke carries), for fitting strokes to the notation (Equality.fitStroke).
 */
public interface CoordinateMapper {
    /**
     * The place of page point (x, y): on the staff preferredStaff names when that staff is one of
     * those nearest to the point, else on the nearest staff; null when the page has no staff.
     */
    ChordEntry placeAt(double x, double y, String preferredStaff);
}
