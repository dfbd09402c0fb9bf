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

   // The same holder carries one song sheet column to the annotation renderer: the page's lines
   // startLine to endLine (exclusive), where the column lies (left, top; textTop places the text
   // layout) and its size.
   public int startLine;
   public int endLine;
   public int left;
   public int top;
   public int textTop;
   public int width;
   public int height;
}
