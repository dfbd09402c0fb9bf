/*
 * Holds typed references to the contact block's views once they are inflated, so the About screen
 * can bind texts and click listeners to them.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The contact and donation part of the About screen. */
public final class AboutContactViews {
    public LinearLayout root;
    public Button liberapayButton;
    public Button paypalButton;
    /** Names the languages the app is translated into. */
    public TextView languagesText;
    public Button mailButton;
    public Button secondMailButton;
}
