/*
 * Immutable pair describing how pages fit a screen, fixed at construction; toString prints both
 * values for logging.
 */
package unnamed;

/**
 * How pages of one size fit a screen: perScreen pages at once, each drawn at unit pixels per
 * page unit (the text size of the song sheet).
 */
public final class FittedPages {
    public final int perScreen;
    /**
     * Pixels per page unit, kept as a double so that fractional scales are not rounded.
     */
    public final double unit;

    public FittedPages(int perScreen, double unit) {
        this.perScreen = perScreen;
        this.unit = unit;
    }

    @Override
    public String toString() {
        return "FittedPages(perScreen=" + perScreen + ", unit=" + unit + ")";
    }
}
