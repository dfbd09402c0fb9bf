/*
 * Mutable holder with no logic: start and end times, head and tail ReadyState2 links,
 * insertion-ordered keys and entries, and an active flag.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class EntryBatch {
  public long startTime;
  public long endTime;
  public ReadyState2 head;
  public ReadyState2 tail;
  public LinkedHashSet keys;
  public LinkedHashMap entries;
  public boolean active;
}
