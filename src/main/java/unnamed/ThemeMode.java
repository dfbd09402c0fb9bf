/*
 * Lists the appearance choices in a fixed order; entries wraps values() once, for lookup by
 * position.
 */
package unnamed;

/**
 * The appearance chosen in the settings; its name is what the "appearance" preference stores.
 * AppPreferences maps the ordinals to night modes (System follows the device, Light, Dark), so
 * the order of the constants matters.
 */
public enum ThemeMode {
    System,
    Light,
    Dark;

    public static final EnumEntryList entries = new EnumEntryList(values());
}
