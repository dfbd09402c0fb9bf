/*
 * A mutable message that ends an in-progress stroke, carrying its final input, its token and the
 * latency of its up event.
 */
package unnamed;

import androidx.ink.strokes.StrokeInput;

/** Finishes the in-progress stroke token with its last input; latency records the up event. */
public final class EndAction implements InkAction {
    public StrokeInput input;
    public StrokeIdentifier token;
    public LatencyData latency;
}
