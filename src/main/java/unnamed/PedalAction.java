/*
 * Lists the six pedal actions and turns each into a Pedal command made of a target pane and a
 * direction. The constant names are saved in preferences and read back with valueOf, as
 * PedalKeyDialog does, so a renamed constant would no longer match stored bindings.
 */
package unnamed;

/**
 * What a pedal key does: turn the page of the music, or of the left or right work when two works
 * are shown side by side. The name is what the "pedal_keys" preferences store as the key.
 */
public enum PedalAction {
    Next,
    Previous,
    LeftNext,
    LeftPrevious,
    RightNext,
    RightPrevious;

    public static final EnumEntryList entries = new EnumEntryList(values());

    /** The page turn this action stands for: which work it turns, and Right for next. */
    public Pedal getCommand() {
        // A new Pedal is built on every call, so callers may change it. Example: RightPrevious
        // gives pair RightWork and side Left; Next and Previous fall to the default, Music.
        Pedal command = new Pedal();
        switch (this) {
            case LeftNext:
            case LeftPrevious:
                command.pair = PedalPair.LeftWork;
                break;
            case RightNext:
            case RightPrevious:
                command.pair = PedalPair.RightWork;
                break;
            default:
                command.pair = PedalPair.Music;
                break;
        }
        boolean next = this == Next || this == LeftNext || this == RightNext;
        command.side = next ? NavigationDirection.Right : NavigationDirection.Left;
        return command;
    }
}
