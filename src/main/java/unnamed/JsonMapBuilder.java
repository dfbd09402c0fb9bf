/*
 * Gathers a JSON object's entries; keys keep the order in which they were first put.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Collects the entries of a JSON object in insertion order (CommonUtils2.putNumber, putString,
 * putBoolean); a JsonMap is then made over content.
 */
public final class JsonMapBuilder {
    public final LinkedHashMap content = new LinkedHashMap();
}
