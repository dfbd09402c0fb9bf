/*
 * Gives each thread one reusable MutableVec. Work with it must finish before the next call on that
 * thread, because that call hands back the same object.
 */
package unnamed;

import androidx.ink.geometry.MutableVec;

/** The calling thread's scratch point (see PointHolder). */
public final class ScratchPoints {

    public static final PointHolder holder = new PointHolder();

    private ScratchPoints() {
    }

    /** This thread's scratch point; each call on one thread returns the same instance. */
    public static MutableVec point() {
        return holder.get();
    }
}
