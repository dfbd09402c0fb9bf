/*
 * Holds only the kind byte that picks the helper; the work is done by code that reads kind.
 */
package unnamed;

/**
 * A helper of the emoji font configuration, chosen by kind; kind 5 is the default one a
 * configuration starts with (FontRequestResult.DEFAULT_ACTION), the one that asks the system's
 * font provider for the font.
 */
public final class ModeAction {
    public final byte kind;

    public ModeAction(byte kind) {
        this.kind = kind;
    }
}
