/*
 * Holds the data of one ink stroke cancel; both fields start null.
 */
package unnamed;

/** Cancels the in-progress stroke token; latency records when the cancel was seen. */
public final class CancelAction implements InkAction {
    public StrokeIdentifier token;
    public LatencyData latency;
}
