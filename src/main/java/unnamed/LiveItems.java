/*
 * Plain pair of a live-data source and an item list, with no behavior.
 */
package unnamed;

import java.util.ArrayList;

public final class LiveItems {
  public androidx.lifecycle.a liveData;

  public ArrayList items;
}
