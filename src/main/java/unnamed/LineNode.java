/*
 * Graph element named "line" that holds start, end, control and anchor lengths.
 */
package unnamed;

public final class LineNode extends GraphElement {
	public Length startPoint;
	public Length endPoint;
	public Length controlPoint;
	public Length anchorPoint;

	@Override
	public final String getName() {
		return "line";
	}
}
