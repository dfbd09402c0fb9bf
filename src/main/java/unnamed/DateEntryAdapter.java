/*
 * Binds SetEntry items to list rows. onCreateViewHolder inflates one of two layouts depending on
 * compact and hands the adapter to each DateEntryHolder. onBindViewHolder reads the adapter back
 * from the holder and uses its formatter, today and compact fields. It wires a tap to a
 * DateEntryClick and a long-press to a RunnableTask, each carrying the adapter and the entry. It
 * then fills three text views: the set list's name, a date line joined with playedWith, and one
 * line per annotated work.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.invoke.VarHandle;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil;
import java.time.format.DateTimeFormatter;

public final class DateEntryAdapter extends RecyclerAdapterBase {
    public final static ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback((byte) 3);

    /**
     * Formats the entry date in the subtitle. It must be non-null whenever a bound entry has a
     * date, or format throws.
     */
    public DateTimeFormatter formatter;
    /** Called with a row's SetEntry when the row is tapped (open the set). */
    public Mapper onOpen;
    /** Called with a row's SetEntry from the row's long-press action (delete the set). */
    public Mapper onDelete;
    /**
     * Chooses both the row layout and the separator between work lines: a newline when compact, a
     * string resource otherwise.
     */
    public boolean compact;
    /**
     * Reference point for choosing the date wording. It must be non-null whenever an entry has a
     * date, because LocalDate.compareTo(null) throws NullPointerException.
     */
    public LocalDate today;

    /**
     * The item callback is passed straight to RecyclerAdapterBase.
     */
    public DateEntryAdapter(DiffUtil.ItemCallback<Object> adapterClickListener) {
        super(adapterClickListener);
    }

    @Override
    public final AnimatedHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int layoutId = this.compact ? 2131492953 : 2131492952;
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // The holder keeps this adapter; onBindViewHolder reads it back through holder.adapter, so
        // formatter, today and compact come from the adapter that created the holder.
        return new DateEntryHolder(this, Objects.requireNonNull(from.inflate(layoutId, viewGroup, false)));
    }

    @Override
    public final void onBindViewHolder(AnimatedHolder animatedHolder, int i) {
        DateEntryHolder holder = (DateEntryHolder) animatedHolder;
        Object item = getItem(i);
        // getClass serves as a null check: a null item throws NullPointerException before the
        // cast.
        item.getClass();
        SetEntry setEntry = (SetEntry) item;
        View view = holder.itemView;
        Context context = view.getContext();
        DateEntryAdapter dateEntryAdapter = holder.adapter;
        DateEntryClick event = new DateEntryClick((byte) 8);
        event.owner = dateEntryAdapter;
        event.item = setEntry;
        // The fence orders the writes to owner and item before the event is stored as the click
        // listener, so the listener is seen fully filled.
        VarHandle.storeStoreFence();
        view.setOnClickListener(event);
        String string = context.getString(2131952130);
        string.getClass();
        RunnableTask runnableTask = new RunnableTask((byte) 12);
        runnableTask.target = dateEntryAdapter;
        runnableTask.value = setEntry;
        VarHandle.storeStoreFence();
        // The long-press action is labelled with the resource string; its task carries this
        // adapter and entry in the same way as the click event.
        CommonUtils2.setLongClickAction(view, string, runnableTask);
        TextView titleView = holder.title;
        SetList setList = setEntry.setList;
        titleView.setText(setList.name);
        TextView textView = holder.subtitle;
        LocalDate localDate = setEntry.date;
        String string2;
        // An entry with no date gets a fixed string and never touches formatter or today.
        if (localDate == null) {
            string2 = context.getString(2131952148);
            string2.getClass();
        } else {
            int comparison = localDate.compareTo(dateEntryAdapter.today);
            DateTimeFormatter dateFormatter = dateEntryAdapter.formatter;
            // A comparison of 0, meaning dated today, takes the first format, the same as a later
            // date. Only strictly earlier dates use the second resource.
            if (comparison >= 0) {
                string2 = context.getString(2131952147, dateFormatter.format(localDate));
                string2.getClass();
            } else {
                string2 = context.getString(2131952139, dateFormatter.format(localDate));
                string2.getClass();
            }
        }
        List parts = ArrayCopies.nonNullList(new String[]{string2, setList.playedWith});
        String string3 = context.getString(2131951846);
        string3.getClass();
        textView.setText(CollectionUtils.joinToString(parts, string3, null, null, null, 62));
        // The same separator resource is fetched again to join each work's title and label.
        String string4 = context.getString(2131951846);
        string4.getClass();
        TextView textView2 = holder.details;
        ArrayList annotations = setEntry.works;
        ArrayList arrayList = new ArrayList(ListUtils.sizeOrDefault(annotations, 10));
        for (Object obj : annotations) {
            // Each work line joins the title of the file its annotation opens with the
            // annotation's own label.
            arrayList.add(CollectionUtils.joinToString(ArrayCopies.nonNullList(new String[]{
                ((AnnotationEntry) obj).file.opens.title,
                ((AnnotationEntry) obj).label
            }), string4, null, null, null, 62));
        }
        // When the entry has no works, the details show a single placeholder line instead of an
        // empty text.
        List lines = arrayList.isEmpty() ? SharedHelpers.singletonListOf(context.getString(2131952150)) : arrayList;
        String separator;
        if (dateEntryAdapter.compact) {
            separator = "\n";
        } else {
            separator = context.getString(2131952163);
            separator.getClass();
        }
        textView2.setText(CollectionUtils.joinToString(lines, separator, null, null, null, 62));
    }
}
