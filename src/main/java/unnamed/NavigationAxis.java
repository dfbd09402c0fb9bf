/*
 * Plain enum of four constants and no members; the order of the constants is part of its meaning.
 */
package unnamed;

/**
 * The pair of keys a navigation key belongs to. A pedal sends both keys of one pair; a device
 * with two pedal pairs sends two of them, and the lower one (in this order) turns the left work.
 */
public enum NavigationAxis {
    Media,
    PageUpDown,
    UpDown,
    LeftRight
}
