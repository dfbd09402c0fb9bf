/*
 * Holds three shared one-element int arrays of attribute ids for other code to read.
 */
package unnamed;

public abstract class StyleAttributes {
    public static final int[] ENABLED_STATE_ATTRS = new int[] {16842755};

    public static final int[] CHECKED_STATE_ATTRS = new int[] {16842755};

    public static final int[] CUSTOM_STATE_ATTRS = new int[] {2130903418};
}
