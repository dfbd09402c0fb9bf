/*
 * Fluent setup interface: set a SurfaceView and a name, then build a Frame.
 */
package unnamed;

import android.view.SurfaceView;

public interface Builder {
   Builder setSurface(SurfaceView surfaceView);
   Builder setName(String name);
   Frame build();
}
