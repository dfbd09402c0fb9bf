/*
 * Lists the capture phases; entries is a fixed, unmodifiable list of them in declaration order, so
 * reordering the constants reorders it.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The phase of the capture as saved in the state bundle (by name): Ready for a state that keeps
 * only the piece label, Capturing while the camera takes the photo, Previewing once a corrected
 * photo is shown.
 */
public enum CapturePhase {
    Ready,
    Capturing,
    Previewing;

    /** All phases in declaration order. */
    public static final List<CapturePhase> entries = Collections.unmodifiableList(Arrays.asList(values()));
}
