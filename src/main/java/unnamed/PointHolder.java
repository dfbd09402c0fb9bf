/*
 * Each thread gets its own MutableVec on its first get, so threads never share one.
 */
package unnamed;

import androidx.ink.geometry.MutableVec;

/** One scratch point per thread, reused while building outline paths. */
public final class PointHolder extends ThreadLocal<MutableVec> {

    @Override
    protected MutableVec initialValue() {
        return new MutableVec();
    }
}
