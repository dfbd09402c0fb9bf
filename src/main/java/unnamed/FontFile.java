/*
 * Mutable holder filled while a font element is parsed. No field is checked, so a weight that is
 * never set stays 0, not 400.
 */
package unnamed;

/**
 * One font element of a font-family resource: its weight (400 normal), whether it is italic,
 * its variation settings (null for none), the index in a font collection file and the font
 * resource id.
 */
public final class FontFile {
    public int weight;
    public boolean italic;
    public String variationSettings;
    public int ttcIndex;
    public int resourceId;
}
