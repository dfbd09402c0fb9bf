/*
 * A mutable holder for one {define} directive. Its fields start at null or 0, and the definition's
 * form decides which lists get filled: frets and fingers, or keys.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A chord defined in a song sheet ({define: name base-fret n frets ... fingers ...} or
 * {define: name keys ...}): frets (-1 for a string not played) and fingers per string, or the
 * keys of a keyboard chord; instrument is the instrument the definition is limited to, null for
 * all.
 */
public final class ChordRecord {
    public String name;
    public int baseFret;
    public ArrayList frets;
    public ArrayList fingers;
    public ArrayList keys;
    public String instrument;
}
