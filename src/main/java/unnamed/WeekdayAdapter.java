/*
 * List adapter that shows count weekday names, starting at startOffset and wrapping past count. It
 * moves a shared calendar to each day to read that day's display names.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayAdapter extends BaseAdapter {
    public Calendar calendar;
    public int count;
    public int startOffset;

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final Object getItem(int i) {
        // Positions at or past count have no item.
        if (i >= this.count) {
            return null;
        } else {
            // Wraps once past count: with count 7 and startOffset 2, position 6 gives 8, which
            // becomes 1.
            int day = i + this.startOffset;
            int count = this.count;
            if (day > count) {
                day -= count;
            }

            return day;
        }
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        Calendar calendar = this.calendar;
        TextView textView;
        if (convertView == null) {
            // Recycled views are reused as they are. The inflated layout's root must be a
            // TextView, as the cast requires.
            convertView = LayoutInflater.from(parent.getContext()).inflate(2131492989, parent, false);
            textView = (TextView)convertView;
        } else {
            textView = (TextView)convertView;
        }

        int day = i + this.startOffset;
        int count = this.count;
        if (day > count) {
            day -= count;
        }

        // Calendar field 7 is DAY_OF_WEEK, so the shared calendar is moved to this weekday first.
        // Style 4 then gives the narrow name in the view's locale, and style 2 gives the long name
        // in the default locale for the content description.
        calendar.set(7, day);
        textView.setText(calendar.getDisplayName(7, 4, textView.getResources().getConfiguration().locale));
        textView.setContentDescription(String.format(parent.getContext().getString(2131952030), calendar.getDisplayName(7, 2, Locale.getDefault())));
        return convertView;
    }
}
