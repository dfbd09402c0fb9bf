package unnamed;

/**
 * Maps {@link CreatorType} ordinals to switch case numbers.
 */
public abstract class CreatorTypeSwitchMap {
    /**
     * Indexed by ordinal and holding case numbers from 1; an entry left at 0 has no case.
     */
    public static final int[] $SwitchMap$unnamed$CreatorType;

    static {
        int[] map = new int[CreatorType.values().length];
        // Each assignment has its own guard, so a NoSuchFieldError leaves just that entry at 0
        // instead of failing class initialisation.
        try {
            CreatorType type = CreatorType.Lyricist;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CreatorType type = CreatorType.Lyricist;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CreatorType type = CreatorType.Lyricist;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CreatorType type = CreatorType.Lyricist;
            map[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CreatorType type = CreatorType.Lyricist;
            map[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CreatorType type = CreatorType.Lyricist;
            map[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CreatorType type = CreatorType.Lyricist;
            map[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CreatorType type = CreatorType.Lyricist;
            map[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            CreatorType type = CreatorType.Lyricist;
            map[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            CreatorType type = CreatorType.Lyricist;
            map[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            CreatorType type = CreatorType.Lyricist;
            map[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            CreatorType type = CreatorType.Lyricist;
            map[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            CreatorType type = CreatorType.Lyricist;
            map[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            CreatorType type = CreatorType.Lyricist;
            map[13] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            CreatorType type = CreatorType.Lyricist;
            map[14] = 15;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$CreatorType = map;
    }
}
