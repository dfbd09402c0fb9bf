package unnamed;

/**
 * Mutable holder for one stroke's parameters, whose fields default to zero.
 */
public final class StrokeParams {
   public int colorIndex;
   public int sampleCount;
   public float sizeX;
   public float sizeY;
   public float offsetX;
   public float offsetY;
   public float rotation;
}
