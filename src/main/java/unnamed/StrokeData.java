/*
 * A mutable record of one stroke: its tool type, its start and end times and a raw list of points.
 */
package unnamed;

import java.util.ArrayList;

public final class StrokeData {

    public byte toolType;

    public long startTime;

    public long endTime;

    public ArrayList points;
}
