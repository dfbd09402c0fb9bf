/*
 * A coroutine body that starts the join comparison for one incoming group. Each run delegates to a
 * new DocumentAccessContinuation built with label 5.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The join preview of one incoming group of a folder import, as TaskCoroutine (kind 2) runs it
 * under CopyViewModel.events: the comparison of DocumentAccessContinuation label 5, which returns
 * one EntryJoinPreview per entry of the group, or null when the comparison failed.
 */
public final class CopyListTask implements Function2 {
    public final CopyViewModel viewModel;
    public final IncomingPiece group;

    public CopyListTask(CopyViewModel viewModel, IncomingPiece group, Continuation<Object> completion) {
        this.viewModel = viewModel;
        this.group = group;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // A new continuation is built on each invoke with no third argument, so repeated runs
        // share no state.
        return new DocumentAccessContinuation(viewModel, group, null, (byte) 5).invoke(scope, completion);
    }
}
