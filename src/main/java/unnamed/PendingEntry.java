/*
 * Mutable holder that groups one move event's real and predicted inputs with their latency records
 * and the stroke token they belong to.
 */
package unnamed;

/**
 * The inputs of one move event for the in-progress stroke token: inputBatch the real inputs,
 * resultBatch the predicted ones, historyInputs and pendingInputs the latency records of each.
 * Pooled: returned to the session's pool when nothing was added.
 */
public final class PendingEntry implements InkAction {
    public androidx.ink.strokes.c inputBatch;
    public androidx.ink.strokes.c resultBatch;
    public StrokeIdentifier token;
    public ArrayMap historyInputs;
    public ArrayMap pendingInputs;
}
