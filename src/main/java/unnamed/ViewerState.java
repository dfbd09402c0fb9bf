package unnamed;

/**
 * What a viewer screen shows once its content is loaded: a song sheet (Showing) or a laid-out
 * score (Showing2).
 */
public interface ViewerState {
}
