/*
 * Plain mutable holder for a count, an enabled flag, a label, a width and a height.
 */
package unnamed;

public final class ScoreOptions {
    public int count;
    public boolean enabled;
    public String label;
    public int width;
    public int height;
}
