/*
 * Mutable holder of a count, a weakly held target and a cleared flag, with no logic.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakSlot {
  public int count;
  public WeakReference target;
  public boolean cleared;
}
