/*
 * Builds two color state lists from the field's k and l values at construction, and getView uses
 * them to paint the row whose text equals the field's current text. getView reads only the cached
 * lists, so updateTintLists must be called again for a later change to l to show. Rows that do not
 * match get no background.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.WeakHashMap;

/* Dropdown list adapter that highlights the currently selected item of a
 * MaterialAutoCompleteTextView, with tinted hover, selection and press states. */
public final class TintedDropdownAdapter extends ArrayAdapter {
    public ColorStateList textTintList;
    public final MaterialAutoCompleteTextView dropdownField;
    public ColorStateList rippleTintList;

    public TintedDropdownAdapter(MaterialAutoCompleteTextView dropdownField,
            Context context, int resource, String[] items) {
        super(context, resource, items);

        this.dropdownField = dropdownField;

        updateTintLists();
    }

    public final void updateTintLists() {
        MaterialAutoCompleteTextView dropdownField = this.dropdownField;
        ColorStateList dropdownTint = dropdownField.l;
        ColorStateList rippleTint = null;
        if (dropdownTint != null) {
            int[] pressedState = { 16842919 /* state_pressed */ };
            // When pressed, the ripple takes l's pressed color; in every other state it takes 0,
            // which is fully transparent.
            int[] colors = { dropdownTint.getColorForState(pressedState, 0), 0 };
            rippleTint = new ColorStateList(new int[][]{ pressedState, new int[0] }, colors);
        }

        rippleTintList = rippleTint;

        ColorStateList textTintList = null;
        // Without a nonzero k and a non-null l, the text tint list stays null and the selected row
        // gets only a plain k background.
        if (dropdownField.k != 0 && dropdownField.l != null) {
            int[] selectedState = { android.R.attr.state_selected, -android.R.attr.state_pressed };
            int[] hoveredState = { android.R.attr.state_hovered, -android.R.attr.state_pressed };
            int selectedColor = dropdownField.l.getColorForState(selectedState, 0);
            int hoveredColor = dropdownField.l.getColorForState(hoveredState, 0);

            // The first spec that a state matches wins, so a selected row that is also hovered
            // takes the selected color, and any pressed row falls through to plain k.
            textTintList = new ColorStateList(
                    new int[][]{ selectedState, hoveredState, new int[0] },
                    new int[]{
                            wk.c(selectedColor, dropdownField.k),
                            wk.c(hoveredColor, dropdownField.k),
                            dropdownField.k
                    });
        }
        this.textTintList = textTintList;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            MaterialAutoCompleteTextView dropdownField = this.dropdownField;
            Drawable background = null;
            // Rows are matched by text content; a non-matching row gets a null background, which
            // also clears a highlight left on a recycled convertView.
            if (dropdownField.getText().toString().contentEquals(textView.getText())
                    && dropdownField.k != 0) {

                // The currently selected dropdown item
                background = new ColorDrawable(dropdownField.k);
                // rippleTintList is non-null only when l is non-null, and this branch also
                // requires k != 0, so textTintList is non-null here as well.
                if (rippleTintList != null) {
                    background.setTintList(textTintList);
                    background = new RippleDrawable(rippleTintList, background, null);
                }
            }

            WeakHashMap tags = tl1.a;
            view.setBackground(background);
        }
        return view;
    }
}
