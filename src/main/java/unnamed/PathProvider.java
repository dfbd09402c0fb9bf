/*
 * Contract that exposes a list of segments and a StrokeGroup lookup taking a fraction and a
 * precision.
 */
package unnamed;

import java.util.List;

public interface PathProvider {
   List getSegments();

   StrokeGroup pointAt(float fraction, float precision);
}
