/*
 * Dispatches one bound call by kind. The receiver is stored by the FunctionReference superclass
 * with arity 1 and cast to CaptureFragment or View only when invoked, so receiver and kind must be
 * chosen together.
 */
package unnamed;

import android.view.View;

import de.midenor.notenkladde.ui.capture.CaptureFragment;

import kotlin.Unit;

/**
 * A reference to a one-argument function of a receiver (Kotlin's bound function reference), for
 * functions that hand back a value; kind says which:
 * <ul>
 * <li>0: CaptureFragment "render": a new capture state is shown: the controls of its step, the
 * photo and the page marking view;</li>
 * <li>1: a view's "post": the runnable runs on the view's thread; returns whether it was queued.</li>
 * </ul>
 */
public final class RenderReference extends FunctionReference implements Mapper {
    public final byte kind;

    public RenderReference(Object receiver, Class owner, String name, String signature, byte kind) {
        super(1, receiver, owner, name, signature, 0);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (kind == 0) {
            // A view that is gone (binding null) cannot show anything; the next view renders the
            // then current state when it observes again.
            CaptureFragment fragment = (CaptureFragment) this.receiver;
            if (fragment.binding != null) {
                fragment.render((CaptureState) value);
            }
            // Kind 0 returns Unit whether or not render ran.
            return Unit.INSTANCE;
        }
        // Every kind other than 0 takes this path, so the receiver must be a View and value a
        // Runnable.
        return ((View) this.receiver).post((Runnable) value);
    }
}
