/*
 * Clamps negative input to 0, then raises it to 1/exponent in mode 0 and to exponent in any other
 * mode; with exponent 2, an input of 9 gives 3 or 81.
 */
package unnamed;

public final class PowerCurve implements Curve {
	public final byte mode;
	public double exponent;

	public PowerCurve(byte mode) {
		super();
		this.mode = mode;
	}

	@Override
	public final double apply(double d) {
		switch (mode) {
			case 0: {
				final double v =  d < 0.0 ? 0.0 : d;
				return Math.pow(v, 1f/exponent);
			}
			default: {
				final double v =  d < 0.0 ? 0.0 : d;
				return  Math.pow(v, exponent);
			}
		}
	}
}
