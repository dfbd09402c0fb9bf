/*
 * Holds one shadow step for each corner and edge of an outline, and a bit set that marks which of
 * them still have to be recorded.
 */
package unnamed;

import java.util.BitSet;

/**
 * The shadow steps of a shape's outline as RoundedRectPathBuilder.buildOutline records them: one
 * ShadowOp per corner and per edge. dirty bits 0 to 3 mark corners, bits 4 to 7 edges, whose
 * steps still need recording.
 */
public final class ShadowState {
    public final BitSet dirty = new BitSet(8);
    public final ShadowOp[] cornerOps = new ShadowOp[4];
    public final ShadowOp[] edgeOps = new ShadowOp[4];
}
