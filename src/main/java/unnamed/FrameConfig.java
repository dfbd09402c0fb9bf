/*
 * Immutable holder; the z-order is fixed when the object is constructed.
 */
package unnamed;

/** Settings of the layer frames are shown on: its z-order among its siblings (null: left as it is). */
public final class FrameConfig {
    public final Integer zOrder;

    public FrameConfig(Integer zOrder) {
        this.zOrder = zOrder;
    }
}
