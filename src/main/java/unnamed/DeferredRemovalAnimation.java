/*
 * An AnimationSet that holds back a child's removal from its parent until the animation has ended
 * and the parent has drawn again. When the superclass reports no further frames, ended is set and
 * the set schedules itself to run at the parent's next pre-draw. run then either waits for another
 * frame or ends the parent's view transition for child. The three flags are the state shared
 * between the frame calls and run.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class DeferredRemovalAnimation extends AnimationSet implements Runnable {
    public DeferredRemovalAnimation(boolean shareInterpolator) {
        super(shareInterpolator);
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation) {
        // Marks that a frame was requested since the last run, so run knows to post itself again
        // and wait.
        pending = true;
        if (ended) {
            // After the end, more frames are reported until run has finished the transition; then
            // false is returned.
            return !finished;
        }

        if (!super.getTransformation(currentTime, outTransformation)) {
            ended = true;
            OnPreDrawOnce.runWhenPreDraw(parent, this);
        }

        return true;
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation transformation, float scale) {
        pending = true;
        if (ended) {
            return !finished;
        }

        if (!super.getTransformation(currentTime, transformation, scale)) {
            ended = true;
            OnPreDrawOnce.runWhenPreDraw(parent, this);
        }

        return true;
    }

    @Override
    public final void run() {
        var parent = this.parent;
        // If the end has not come yet but a frame arrived since the last check, pending is cleared
        // and run is re-posted. Otherwise the transition is ended and finished is set.
        if (!ended && pending) {
            pending = false;
            parent.post(this);
        } else {
            parent.endViewTransition(child);
            finished = true;
        }
    }

    /**
     * child and parent must be set before the animation starts, because run dereferences both.
     */
    public View child;
    public ViewGroup parent;
    public boolean pending, ended, finished;
}
