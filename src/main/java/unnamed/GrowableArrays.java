/*
 * Keeps four separate append-only pairs of parallel arrays, each with its own count. Each add
 * method writes both arrays at the current count and then increments it. The count is therefore
 * both the next free index and the number of stored pairs.
 */
package unnamed;

import java.util.Arrays;

// Parallel arrays that double in size when full.
public final class GrowableArrays {
    public int[] keys;
    public int[] values;
    public int keyCount;

    public int[] tags;
    public float[] weights;
    public int tagCount;

    public final void addTagWeight(int tag, float weight) {
        // Both arrays of a pair grow together, so their indexes stay aligned. For example, with
        // length 4 and tagCount 4, both arrays become length 8 and the new pair lands at index 4.
        if (tagCount >= tags.length) {
            int newCap = tags.length * 2;
            tags = Arrays.copyOf(tags, newCap);
            weights = Arrays.copyOf(weights, weights.length * 2);
        }
        tags[tagCount] = tag;
        weights[tagCount++] = weight;
    }

    public final void addOffset(int key, int value) {
        if (keyCount >= keys.length) {
            keys = Arrays.copyOf(keys, keys.length * 2);
            values = Arrays.copyOf(values, values.length * 2);
        }
        keys[keyCount] = key;
        values[keyCount++] = value;
    }

    public int[] codes;
    public String[] labels;
    public int labelCount;

    /**
     * The label comes first in the parameters but is stored second. The code goes into codes and
     * the label into labels, at the same index.
     */
    public final void addLabel(String label, int code) {
        if (labelCount >= codes.length) {
            int newCap = codes.length * 2;
            codes = Arrays.copyOf(codes, newCap);
            labels = Arrays.copyOf(labels, labels.length * 2);
        }
        codes[labelCount] = code;
        labels[labelCount++] = label;
    }

    public int[] flags;
    public boolean[] flagValues;
    public int flagCount;

    public final void addFlag(int flag, boolean value) {
        if (flagCount >= flags.length) {
            flags = Arrays.copyOf(flags, flags.length * 2);
            flagValues = Arrays.copyOf(flagValues, flagValues.length * 2);
        }
        flags[flagCount] = flag;
        flagValues[flagCount++] = value;
    }
}
