package unnamed;

/**
 * What a viewer screen shows once its content is loaded: a song sheet (Showing) or a laid-out
 * score (ShowingScore).
 */
public interface ViewerState {
}
