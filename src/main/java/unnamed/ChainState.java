/*
 * Builds a parser-chain state from an array of parsers, with both indices unset (-1) and not done.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class ChainState {
    public AbstractBlockParser[] steps;
    public int startIndex;
    public int endIndex;
    public boolean done;

    public static ChainState of(AbstractBlockParser... parsers) {
        ChainState state = new ChainState();
        state.startIndex = -1;
        state.endIndex = -1;
        state.done = false;
        state.steps = parsers;
        // Makes the field writes visible before the new object's reference is published to another
        // thread.
        VarHandle.storeStoreFence();
        return state;
    }
}
