/*
 * Mutable fields with no locking; key starts null and count starts at zero.
 */
package unnamed;

/**
 * The state of the image a FrameHolder renders into: key is the span set it was rendered for
 * (null once shown), count the detaches still pending, which never goes below zero.
 */
public final class FrameImageState {
    public Object key;
    public int count;
}
