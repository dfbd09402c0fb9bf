/*
 * Pure static math: each function takes a parameter array (PQ_PARAMS or HLG_PARAMS) and one
 * component, strips the sign, applies the curve to the magnitude and puts the sign back.
 */
package unnamed;

/**
 * Transfer curves of the HDR colour spaces: PQ (SMPTE ST 2084) and HLG (ARIB STD-B67), each as an
 * encoding (OETF) and a decoding (EOTF) function over one colour component. Negative values are
 * mirrored, so the curves keep the sign of their input.
 */
public final class TransferCurves {

    /** The sRGB transfer parameters: gamma, a, b, c, d, e, f of the piecewise sRGB curve. */
    public static final float[] DEFAULT_PARAMS = {
        2.4f, (float) (1 / 1.055), (float) (0.055 / 1.055), (float) (1 / 12.92), 0.04045f, 0.0f, 0.0f
    };

    /** BT.2100 PQ parameters a, b, c, d, e, f: the EOTF is ((a + b x^c) / (d + e x^c))^f. */
    public static final double[] PQ_PARAMS = {
        -107 / 128.0, 1.0, 32 / 2523.0, 2413 / 128.0, -2392 / 128.0, 8192 / 1305.0
    };

    /**
     * BT.2100 HLG parameters a, b, c, d, e, f: 1/a and 1/b scale and raise the low segment,
     * c, d, e shape the logarithmic upper segment, and f + 1 is the overall gain.
     */
    public static final double[] HLG_PARAMS = {
        2.0, 2.0, 1 / 0.17883277, 0.28466892, 0.55991073, -0.685490157
    };

    private TransferCurves() {
    }

    /** PQ decoding: from the encoded signal to linear light. */
    public static double pqEotf(double[] p, double x) {
        // x = -0.5 gives sign -1 and works on 0.5, so Math.pow never sees a negative base.
        double sign = x < 0 ? -1.0 : 1.0;
        x *= sign;
        double xc = Math.pow(x, p[2]);
        // Clamping at zero keeps the final power's base non-negative. With PQ_PARAMS, x = 0 gives
        // 0, and x = 1 gives numerator and denominator both 21/128, so 1 maps to 1.
        double num = Math.max(p[0] + p[1] * xc, 0.0);
        return sign * Math.pow(num / (p[3] + p[4] * xc), p[5]);
    }

    /** PQ encoding: the inverse of pqEotf. */
    public static double pqOetf(double[] p, double x) {
        double sign = x < 0 ? -1.0 : 1.0;
        x *= sign;
        double xf = Math.pow(x, 1.0 / p[5]);
        // With PQ_PARAMS, x = 1 gives numerator and denominator both 2520/128, so 1 encodes to 1,
        // matching pqEotf.
        double num = Math.max(-p[0] + p[3] * xf, 0.0);
        return sign * Math.pow(num / (p[1] - p[4] * xf), 1.0 / p[2]);
    }

    /** HLG decoding: from the encoded signal to linear light, scaled by the gain f + 1. */
    public static double hlgEotf(double[] p, double x) {
        double sign = x < 0 ? -1.0 : 1.0;
        x *= sign;
        double r = p[0];
        double g = p[1];
        double a = p[2];
        double b = p[3];
        double c = p[4];
        double k = p[5] + 1.0;
        // With HLG_PARAMS the segments meet at x = 0.5, where both the power and the exponential
        // branch give about 1 before the gain k.
        return k * sign * (x * r <= 1.0 ? Math.pow(x * r, g) : Math.exp((x - c) * a) + b);
    }

    /** HLG encoding: the inverse of hlgEotf. */
    public static double hlgOetf(double[] p, double x) {
        double sign = x < 0 ? -1.0 : 1.0;
        x *= sign;
        double r = 1.0 / p[0];
        double g = 1.0 / p[1];
        double a = 1.0 / p[2];
        double b = p[3];
        double c = p[4];
        double k = p[5] + 1.0;
        // The gain is divided out first, so a decoded value of exactly k lands on the seam and
        // encodes to 0.5.
        x /= k;
        return sign * (x <= 1.0 ? r * Math.pow(x, g) : a * Math.log(x - b) + c);
    }
}
