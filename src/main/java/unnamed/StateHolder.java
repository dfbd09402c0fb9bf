package unnamed;

/**
 * Holds one SnackbarHelper in a public field that callers may replace.
 */
public final class StateHolder {

	public SnackbarHelper content;
}
