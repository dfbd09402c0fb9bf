/*
 * Declares one accessor that returns a name string.
 */
package unnamed;

public interface Named2 {
	String getName();
}
