/*
 * Holds one shared integer constant, ZERO, fixed at 0.
 */
package unnamed;

public abstract class Defaults {
    public static final int ZERO = 0;
}
