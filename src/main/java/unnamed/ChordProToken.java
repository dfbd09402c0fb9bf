/*
 * The mutable result of reading one directive line; all three fields start null until they are
 * assigned.
 */
package unnamed;

/**
 * A ChordPro directive line ({key: value}, {key-modifier: value} or {key}): key lower-cased,
 * modifier the selector after the dash (or null), value the text after the colon (or null).
 */
public final class ChordProToken {
    public String key;
    public String modifier;
    public String value;
}
