/*
 * A final ChildEntry that passes its registry host and wrapper straight to the parent constructor.
 */
package unnamed;

public final class ChildDrawable extends ChildEntry {

	public ChildDrawable(StateRegistryHost registryHost, Wrapper wrapper) {
		super(registryHost, wrapper);
	}
}
