/*
 * dispatcher starts null and is assigned from outside; MapHolder itself never calls it.
 */
package unnamed;

import java.util.Map;

/** Hands a map to its dispatcher later (TaskRunnable kind 4). */
public final class MapHolder {
    public Dispatcher dispatcher;

    /** Receives the map. */
    public interface Dispatcher {
        void dispatch(Map map);
    }
}
