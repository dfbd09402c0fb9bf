/*
 * Keeps one static, mutable map shared by the whole process; keys iterate in the order they were
 * put in.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The view id of the chip that stands for each ChipKey, in the order the chips are shown;
 * ChipSelectionListener looks a checked chip's id up here to find its key.
 */
public final class ChipIdRegistry {
    public static final Map<ChipKey, Integer> ids = new LinkedHashMap<>();

    private ChipIdRegistry() {
    }
}
