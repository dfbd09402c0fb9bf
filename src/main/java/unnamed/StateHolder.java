package unnamed;

import com.google.android.material.snackbar.Snackbar;

/**
 * Holds one Snackbar in a public field that callers may replace.
 */
public final class StateHolder {

	public Snackbar content;
}
