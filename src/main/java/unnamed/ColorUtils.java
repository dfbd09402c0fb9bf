/*
 * Colour arithmetic on packed ARGB ints: linear blending, source-over alpha compositing, alpha
 * replacement and CIE XYZ to sRGB conversion.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorUtils {

    public static final ThreadLocal threadLocal = new ThreadLocal();

    /**
     * A ratio of 0 returns color1 and a ratio of 1 returns color2. With ratio 0.25, reds of 200
     * and 100 blend to 100×0.25 + 200×0.75 = 175, and each channel is truncated toward zero.
     */
    public static final int blendColors(int color1, int color2, float ratio) {
        float f = 1.0f - ratio;
        return Color.argb((int) ((Color.alpha(color2) * ratio) + (Color.alpha(color1) * f)),
                (int) ((Color.red(color2) * ratio) + (Color.red(color1) * f)),
                (int) ((Color.green(color2) * ratio) + (Color.green(color1) * f)),
                (int) ((Color.blue(color2) * ratio) + (f * Color.blue(color1))));
    }

    public static final int blendChannel(int src, int srcA, int dst, int dstA, int outA) {
        // A fully transparent result has no defined colour, and returning 0 also avoids dividing
        // by zero.
        if (outA == 0) {
            return 0;
        }
        return ((((255 - srcA) * (dst * dstA)) + ((255 * src) * srcA)) / (outA * 255));
    }

    public static final int compositeColors(int fg, int bg) {
        int bgAlpha = Color.alpha(bg);
        int fgAlpha = Color.alpha(fg);
        // Example: fg alpha 128 over an opaque bg gives 255 − 127×0/255 = 255. A red-255 fg over a
        // red-0 bg then blends to 255×255×128 / (255×255) = 128.
        int outAlpha = 255 - (((255 - fgAlpha) * (255 - bgAlpha)) / 255);
        return Color.argb(outAlpha, blendChannel(Color.red(fg), fgAlpha, Color.red(bg), bgAlpha, outAlpha),
                blendChannel(Color.green(fg), fgAlpha, Color.green(bg), bgAlpha, outAlpha),
                blendChannel(Color.blue(fg), fgAlpha, Color.blue(bg), bgAlpha, outAlpha));
    }

    public static final int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            ThrowHelper.failArgument("alpha must be between 0 and 255.");
            return 0;
        }
        // Masks off the old alpha byte and ORs in the new one, so 0xFF112233 with alpha 0x80
        // becomes 0x80112233.
        return (color & 16777215) | (alpha << 24);
    }

    public static final int xyzToRgb(double x, double y, double z) {
        double dPow;
        double dPow2;
        double dPow3;
        // Inputs use the 0–100 scale, hence the division; the three rows are the standard
        // XYZ-to-linear-sRGB matrix.
        double dA = ((x * 3.2406d) + (y * (-1.5372d)) + ((-0.4986d) * z)) / 100.0d;
        double dA2 = ((x * (-0.9689d)) + (y * 1.8758d) + (0.0415d * z)) / 100.0d;
        double dA3 = ((x * 0.0557d) + (y * (-0.204d)) + (1.057d * z)) / 100.0d;
        // sRGB companding: a linear slope below 0.0031308, otherwise the 1/2.4 power curve.
        if (dA > 0.0031308d) {
            dPow = (Math.pow(dA, 0.4166666666666667d) * 1.055d) - 0.055d;
        } else {
            dPow = 12.92d * dA;
        }
        if (dA2 > 0.0031308d) {
            dPow2 = (Math.pow(dA2, 0.4166666666666667d) * 1.055d) - 0.055d;
        } else {
            dPow2 = 12.92d * dA2;
        }
        if (dA3 > 0.0031308d) {
            dPow3 = (Math.pow(dA3, 0.4166666666666667d) * 1.055d) - 0.055d;
        } else {
            dPow3 = 12.92d * dA3;
        }
        int iRound = (int) Math.round(dPow * 255.0d);
        // Out-of-gamut channels are clamped into 0..255 rather than wrapping.
        if (iRound < 0) {
            iRound = 0;
        } else if (iRound > 255) {
            iRound = 255;
        }
        int iRound2 = (int) Math.round(dPow2 * 255.0d);
        if (iRound2 < 0) {
            iRound2 = 0;
        } else if (iRound2 > 255) {
            iRound2 = 255;
        }

        int iRound3 = (int) Math.round(255.0d * dPow3);
        if (iRound3 < 0) {
            iRound3 = 0;
        } else if (iRound3 > 255) {
            iRound3 = 255;
        }
        return Color.rgb(iRound, iRound2, iRound3);
    }
}
