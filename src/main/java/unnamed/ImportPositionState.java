/*
 * Mutable holder for a position and size, with reversed and complete flags.
 */
package unnamed;

public final class ImportPositionState {
	public int position;
	public int size;
	public boolean reversed;
	public boolean complete;
}
