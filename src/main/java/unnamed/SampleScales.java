/*
 * Holder of image sizing state plus a shared table of six scale factors, ordered from 2.0 down to
 * 0.67.
 */
package unnamed;

public final class SampleScales {
   public static final float[] SAMPLE_SCALES = new float[]{2.0F, 1.5F, 1.17F, 1.0F, 0.83F, 0.67F};
   public int width;
   public int height;
   public int sampleSize;
   public int scaleIndex;
   public int minSize;
   public float[] scales;
   public int level;
}
