/*
 * Converts a packed color from one color space to another. Each RGB channel is decoded with the
 * input space's decode curve, and the three linear values are multiplied by a 3x3 matrix. The
 * results are encoded with the output space's encode curve and repacked against the output space,
 * with alpha unchanged.
 */
package unnamed;

public final class MatrixColorTransform extends ColorTransform {
    /**
     * The constructor leaves this and both spaces unset, so all three must be assigned before
     * transform is called.
     */
    public float[] matrix;
    public ColorSpace inputSpace;
    public ColorSpace outputSpace;
    public MatrixColorTransform(Chromaticity r, Chromaticity g, Chromaticity b, Chromaticity w, float[] t) {
        super(r, g, b, w, t);
    }

    @Override
    public final long transform(long color) {
        float red = PackedColor.red(color);
        float green = PackedColor.green(color);
        float blue = PackedColor.blue(color);
        float alpha = PackedColor.alpha(color);
        ColorSpace source = this.inputSpace;
        float linearRed = (float)source.decodeCurve.apply(red);
        TransferCurve decode = source.decodeCurve;
        float linearGreen = (float)decode.apply(green);
        float linearBlue = (float)decode.apply(blue);
        float[] m = this.matrix;
        // The matrix is read column by column: m[0..2] is the column for linear red, so output red
        // = r*m[0] + g*m[3] + b*m[6].
        float outRed = linearRed * m[0] + linearGreen * m[3] + linearBlue * m[6];
        float outGreen = linearRed * m[1] + linearGreen * m[4] + linearBlue * m[7];
        float outBlue = linearRed * m[2] + linearGreen * m[5] + linearBlue * m[8];
        ColorSpace target = this.outputSpace;
        float encodedRed = (float)target.encodeCurve.apply(outRed);
        TransferCurve encode = target.encodeCurve;
        double encodedRedValue = encodedRed;
        float encodedGreen = (float)encode.apply(outGreen);
        float encodedBlue = (float)encode.apply(outBlue);
        return Equality.convert((float) encodedRedValue, encodedGreen, encodedBlue, alpha, target);
    }
}
