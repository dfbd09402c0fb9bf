/*
 * Counts finished child animations for a group. The first onResume after a reset reports a start
 * to the group's listener. When the count reaches the number of animators, it reports the end and
 * resets the count, the started flag and the group's running flag, so the group can run again.
 */
package unnamed;

import java.util.ArrayList;

public final class ChildAnimationCounter extends ExportFactory
{
    public int finishedCount;
    public boolean started;
    public AnimationGroup group;

    @Override
    public final void onChildFinished()
    {
        // once every child is done, the group reports its end and resets
        if (++finishedCount == ((ArrayList)group.animators).size())
        {
            StateHolder2 egl = (StateHolder2) group.listener;
            if (egl != null) egl.onEnd();
            finishedCount = 0;
            started = false;
            group.running = false;
        }
    }
    @Override
    public final void onResume()
    {
        if (!started)
        {
            started = true;
            StateHolder2 egl = (StateHolder2) group.listener;
            if (egl != null) egl.onStart();
        }
    }
}
