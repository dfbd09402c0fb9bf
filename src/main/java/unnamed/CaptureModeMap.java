package unnamed;

public abstract class CaptureModeMap {
    // Switch table over Instrument ordinals; only Guitar has a mapped case.
    public static final int[] modeMap;

    static {
        int[] map = new int[Instrument.values().length];
        try {
            Instrument guitar = Instrument.Guitar;
            // Index 2 is assumed to be Guitar's ordinal; the catch tolerates the constant being
            // absent.
            map[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        modeMap = map;
    }
}
