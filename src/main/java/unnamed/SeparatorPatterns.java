package unnamed;

public abstract class SeparatorPatterns {

    /**
     * Matches a hyphen between two non-whitespace characters, or a plus sign
     * between two characters that are neither whitespace nor a plus sign.
     */
    public static final Box SEPARATOR = new Box("(?<=\\S)-(?=\\S)|(?<=[^\\s+])\\+(?=[^\\s+])");

    /** The separator pattern the library screen uses by default: SEPARATOR. */
    public static final Box DEFAULT = SEPARATOR;
}
