/*
 * Callback contract for animation groups: implementers react to each lifecycle change of the whole
 * group.
 */
package unnamed;

/**
 * Listener of a group of animations run together (ChildAnimationCounter): told when the group
 * starts, pauses, resumes and ends.
 */
public interface StateHolder2 {
    void onStart();

    void onEnd();

    void onPause();

    void onResume();
}
