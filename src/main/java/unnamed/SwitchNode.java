/*
 * Graph branch that reports its name as "switch".
 */
package unnamed;

public final class SwitchNode extends GraphBranch {
	@Override
	public final String getName() {
		return "switch";
	}
}
