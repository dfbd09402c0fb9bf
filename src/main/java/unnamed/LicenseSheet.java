/*
 * Shows a licence text in a scrolling bottom sheet. The view is built in code: a title with the
 * raw text, then one row for each licence that CreativeCommonsLicenses.parseLicenses finds in it.
 * A row holds the licence's name, and its legal text address when the licence is known and has
 * one. Addresses are made into web links.
 */
package unnamed;

import android.os.Bundle;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * A bottom sheet that sums up the licence of a piece, shown from the capture screen, the
 * settings and the licences of a set. Its argument "license" holds the licence text as the piece
 * gives it; the sheet shows that text and, for each licence found in it
 * (CreativeCommonsLicenses.parseLicenses), a row with its name and, for a licence the app knows,
 * the address of its legal text.
 */
public final class LicenseSheet extends BottomSheetDialogFragment {

    public LicenseSheet() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if the sheet was shown without arguments. A missing "license"
        // key only gives null.
        String license = requireArguments().getString("license");
        if (license == null) {
            // Treated as an empty text, so the sheet still builds with an empty title and whatever
            // rows the parser returns for "".
            license = "";
        }
        // A scroll view can hold only one child, so all rows go into one vertical column.
        NestedScrollView root = new NestedScrollView(requireContext());
        LinearLayout rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        // 16 dp of padding, converted to pixels for the current screen density.
        int padding = dp(16);
        rows.setPadding(padding, padding, padding, padding);
        root.addView(rows);

        TextView title = new TextView(requireContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setText(license);
        rows.addView(title);

        // One WorkLicense for each licence found in the text, in the parser's order.
        ArrayList licenses = CreativeCommonsLicenses.parseLicenses(license);
        // A text made of one licence only repeats the title; its row still adds the address.
        for (Object item : licenses) {
            WorkLicense workLicense = (WorkLicense) item;
            LicenseInfo known = workLicense.known;
            // The address goes on its own line under the name. Rows for unknown licences, or known
            // ones with a null url, show the name alone.
            String row = known != null && known.url != null
                    ? workLicense.name + "\n" + known.url
                    : workLicense.name;
            addRow(rows, row);
        }
        return root;
    }

    /** Adds a line of text to parent (a column of the sheet); web addresses in it are links. */
    public final void addRow(LinearLayout parent, String text) {
        TextView row = new TextView(parent.getContext());
        // 8 dp of space above each row separates it from the line before.
        row.setPadding(0, dp(8), 0, 0);
        // The mask is set first: it applies to the text set after it.
        row.setAutoLinkMask(Linkify.WEB_URLS);
        row.setText(text);
        parent.addView(row);
    }

    private int dp(int value) {
        // Rounds dp times density to the nearest pixel. For example, 16 dp at density 2.75 gives
        // 44 pixels.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
