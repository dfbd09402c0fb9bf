/*
 * Binds a mixed list of section headers and pieces. getItemViewType maps each row's class to 0 or
 * 1, onCreateViewHolder inflates the platform's one-line or two-line layout for that type, and
 * onBindViewHolder fills it from the row. Taps and menu choices go to the callback fields, which
 * the screen sets before rows are bound. selection is read at bind time, so a changed selection
 * shows only after the rows are bound again. showActions builds the long-press menu and maps the
 * chosen item id back to its action.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import de.midenor.notenkladde.R;

/**
 * The library as a plain list (FilesFragment in list mode): a header row per section
 * (SectionItem) and a two-line row per piece (FileCardItem): its title, then its author and tags.
 * A tap opens the piece (or toggles it while choosing); a long press offers editing its details,
 * deleting it, and showing the pieces of one of its tags. Rows of selected pieces are activated.
 */
public final class FileRowAdapter extends RecyclerAdapterBase {
    /** Rows stay the same row for the same section or the same piece. */
    public static final ItemDiffCallback DIFF = new ItemDiffCallback((byte) 1);

    /**
     * Called with the piece (FragmentWrapper), not the card, when a row is tapped.
     */
    public CallbackRouter onOpen;
    public CallbackRouter onEdit;
    public CallbackRouter onShowTagged;
    /**
     * Called with the card's piece and the chosen piece when an open-together entry is picked.
     */
    public LocaleFormatter onOpenTogether;
    /**
     * Called with the piece when Delete is chosen in the menu.
     */
    public CallbackRouter onConfirmDelete;
    /** Ids (EntryId) of the pieces whose rows show more (kept in insertion order). */
    public LinkedHashSet trackedKeys;
    /** The current selection (ids of the selected pieces), or null outside a selection. */
    public Event selection;

    public FileRowAdapter(ItemDiffCallback diffCallback) {
        super(diffCallback);
    }

    /** A row of this list: a header's text view or a piece's two-line view. */
    static final class RowHolder extends AnimatedHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        Object row = getItem(position);
        if (row instanceof SectionItem) {
            return 0;
        }
        if (row instanceof FileCardItem) {
            return 1;
        }
        // Only section headers and pieces are put in this list.
        ThrowHelper.failEmpty();
        return 0;
    }

    @Override
    public final AnimatedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            // Headers reuse simple_list_item_1 and only turn its text bold, so no layout of their
            // own is needed.
            TextView header = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            header.setTypeface(header.getTypeface(), Typeface.BOLD);
            return new RowHolder(header);
        }
        // simple_list_item_2 provides text1 and text2, which onBindViewHolder looks up by id.
        return new RowHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public final void onBindViewHolder(AnimatedHolder holder, int position) {
        Object row = getItem(position);
        if (row instanceof SectionItem) {
            SectionKind section = ((SectionItem) row).section;
            int text;
            // Switches on ordinal, so the labels follow SectionKind's declaration order: 0 is
            // scores, 1 is lyrics, and every later kind shows as images.
            switch (section.ordinal()) {
                case 0:
                    text = R.string.library_section_scores;
                    break;
                case 1:
                    text = R.string.library_section_lyrics;
                    break;
                default:
                    text = R.string.library_section_images;
                    break;
            }
            ((TextView) holder.itemView).setText(text);
            return;
        }
        final FileCard card = ((FileCardItem) row).document;
        // The row shows the piece the card opens, and every callback receives that piece.
        final FragmentWrapper piece = card.opens;
        View view = holder.itemView;
        ((TextView) view.findViewById(android.R.id.text1)).setText(piece.label);
        ArrayList details = new ArrayList();
        // A null or empty author is left out, so the detail line then starts with the first tag.
        if (card.author != null && card.author.length() != 0) {
            details.add(card.author);
        }
        for (Object tag : card.tags) {
            details.add(((Contributor) tag).name);
        }
        TextView detailText = (TextView) view.findViewById(android.R.id.text2);
        // Example: author "Bach" with tags "Choir" and "Advent" gives "Bach, Choir, Advent"; with
        // neither an author nor tags, the line is hidden and the title stands alone.
        detailText.setText(String.join(", ", (List<String>) details));
        detailText.setVisibility(details.isEmpty() ? View.GONE : View.VISIBLE);
        Event current = selection;
        // The selection holds EntryId values, so the piece's id is wrapped before the lookup; with
        // no selection, no row is activated.
        view.setActivated(current != null && current.ids.contains(EntryId.of(piece.id)));
        // Listeners are set on every bind and replace those of the piece the recycled holder
        // showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                onOpen.invoke(piece);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View pressed) {
                // Returning true consumes the long press, so no click follows it.
                showActions(pressed, card);
                return true;
            }
        });
    }

    /**
     * The long-press menu of a piece: edit, delete, one entry per tag, then, as the card's button
     * offers, opening it together with itself or one of its linked pieces (onOpenTogether).
     */
    final void showActions(View anchor, FileCard card) {
        final FragmentWrapper piece = card.opens;
        final List tags = card.tags;
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        Menu menu = popup.getMenu();
        menu.add(Menu.NONE, 0, 0, R.string.action_edit_details);
        menu.add(Menu.NONE, 1, 1, R.string.action_delete);
        // Ids 0 and 1 are the fixed actions, tag i gets 2 + i, and open-together entries start at
        // 1000; the click listener tells them apart by these ranges.
        for (int i = 0; i < tags.size(); i++) {
            menu.add(Menu.NONE, 2 + i, 2 + i, ((Contributor) tags.get(i)).name);
        }
        final List together = new ArrayList();
        // Candidates are the piece itself followed by its linked pieces; one is offered only when
        // both the card's piece and that entry have a category from CommonUtils.toCategory. With
        // two tags and one offered link, the ids are 0, 1, 2, 3, 1000 and 1001.
        for (Object entry : CollectionUtils.plus(SharedHelpers.singletonListOf(piece), card.linked)) {
            if (CommonUtils.toCategory(piece.type) != null && CommonUtils.toCategory(((FragmentWrapper) entry).type) != null) together.add(entry);
        }
        for (int i = 0; i < together.size(); i++) {
            menu.add(Menu.NONE, 1000 + i, 1000 + i, anchor.getContext().getString(R.string.card_open_together_with, ((FragmentWrapper) together.get(i)).label));
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(android.view.MenuItem item) {
                int id = item.getItemId();
                if (id == 0) {
                    onEdit.invoke(piece);
                } else if (id == 1) {
                    onConfirmDelete.invoke(piece);
                } else if (id >= 1000) {
                    // id - 1000 indexes together, the list captured when the menu was built.
                    onOpenTogether.invoke(piece, together.get(id - 1000));
                } else {
                    // Any remaining id is a tag: id 3 is the second tag.
                    onShowTagged.invoke(tags.get(id - 2));
                }
                return true;
            }
        });
        popup.show();
    }
}
