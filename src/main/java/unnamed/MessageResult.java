/*
 * An ErrorState that carries only the message resource id, passed unchanged to ErrorState.
 */
package unnamed;

/**
 * The copy screen's message state (an ErrorState) when the copy cannot start: no target folder,
 * source and target are the same folder, or the source has nothing to copy.
 */
public final class MessageResult extends ErrorState {
    public MessageResult(int messageRes) {
        super(messageRes);
    }
}
