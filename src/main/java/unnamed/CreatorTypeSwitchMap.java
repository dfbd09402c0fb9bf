/*
 * Builds, during class initialization, a table that turns a CreatorType into one of the fixed case
 * numbers 1 to 15, so a switch can use those numbers instead of the enum's ordinals.
 */
package unnamed;

/**
 * Maps {@link CreatorType} ordinals to switch case numbers.
 */
public abstract class CreatorTypeSwitchMap {
    /**
     * Indexed by ordinal; a constant that is not listed, or one that fails to resolve, maps to 0,
     * which matches no case.
     */
    public static final int[] $SwitchMap$unnamed$CreatorType;

    static {
        // Sized to the enum's value count so that every ordinal is a valid index.
        int[] map = new int[CreatorType.values().length];
        try {
            // Each assignment sits in its own try, so a NoSuchFieldError for one constant leaves
            // its slot at 0 without stopping the rest; Composer, for example, gets 2 whenever it
            // resolves.
            map[CreatorType.Lyricist.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreatorType.Composer.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreatorType.LyricistAndComposer.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreatorType.Artist.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreatorType.Year.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreatorType.Genre.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreatorType.Tags.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreatorType.Key.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreatorType.Tempo.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreatorType.License.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreatorType.WorkNumber.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreatorType.Publisher.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreatorType.Songbook.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreatorType.Page.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreatorType.Published.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$CreatorType = map;
    }
}
