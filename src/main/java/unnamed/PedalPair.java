/*
 * Names the three targets that a pedal command can turn.
 */
package unnamed;

/**
 * Which shown work a pedal turns: the music pane, or the left or right of two works shown side by
 * side.
 */
public enum PedalPair {
    Music,
    LeftWork,
    RightWork
}
