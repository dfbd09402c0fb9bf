/*
 * Builds each row in code as a vertical LinearLayout with a check box above a text line, and binds
 * it from a FolderImportRow. The user's check, choice and long press become calls on callbacks,
 * keyed by the piece's first entry name as an EntryId. The choice popup lists every Choice in enum
 * order, and each item's id maps back to its Choice.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import de.midenor.notenkladde.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The folder import list (FolderImportFragment): a row per incoming piece (FolderImportRow) with a check
 * box that includes it in the import (callbacks.onChoose: the piece's EntryId and whether it is
 * included). A piece that matches one in the library also shows that piece's title and what is
 * to be done with it; tapping that line offers the choices (callbacks.onDecide: the EntryId and
 * the Choice). A long press on a row previews the piece (callbacks.onPreview: its EntryId).
 */
public final class SongListAdapter extends RecyclerAdapterBase {
    /**
     * Read only when a listener fires, with no null check, so it must be set before the user
     * touches a row.
     */
    public PopupComponents callbacks;

    public SongListAdapter(DiffUtil.ItemCallback<Object> diffCallback) {
        super(diffCallback);
    }

    /** A row: the check box, then the line about the matching library piece. */
    static final class PieceHolder extends AnimatedHolder {
        final MaterialCheckBox checkBox;
        final TextView match;

        PieceHolder(LinearLayout row, MaterialCheckBox checkBox, TextView match) {
            super(row);
            this.checkBox = checkBox;
            this.match = match;
        }
    }

    @Override
    public final AnimatedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        MaterialCheckBox checkBox = new MaterialCheckBox(context);
        TextView match = new TextView(context);
        int inset = Math.round(16 * context.getResources().getDisplayMetrics().density);
        match.setPadding(inset * 2, 0, inset, inset / 2);
        row.addView(checkBox);
        row.addView(match);
        return new PieceHolder(row, checkBox, match);
    }

    @Override
    public final void onBindViewHolder(AnimatedHolder viewHolder, int position) {
        PieceHolder holder = (PieceHolder) viewHolder;
        final FolderImportRow piece = (FolderImportRow) getItem(position);
        final String id = piece.entry.firstEntryName();
        EntryRecord first = (EntryRecord) CollectionUtils.first(piece.entry.entries);
        // The old listener is removed first, so that setChecked on a reused holder does not report
        // the new row's state under the previous piece's id.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Falls back to the file's simple name when the first entry has no work title.
        holder.checkBox.setText(first.workTitle != null ? first.workTitle : SharedHelpers.extractSimpleName(first.file));
        holder.checkBox.setChecked(piece.included);
        holder.checkBox.setOnCheckedChangeListener((button, checked) ->
                ((Function2) callbacks.onChoose).invoke(EntryId.of(id), checked));
        TextView match = holder.match;
        // A null title means there is no matching library piece, so the line is hidden and made
        // unclickable for reused holders.
        if (piece.title == null) {
            match.setVisibility(View.GONE);
            match.setOnClickListener(null);
        } else {
            match.setVisibility(View.VISIBLE);
            Context context = match.getContext();
            // A match with no choice yet is shown as Skip.
            String doing = context.getString(choiceText(piece.choice != null ? piece.choice : Choice.Skip));
            match.setText(context.getString(R.string.folder_import_matches, piece.title) + "\n" + doing);
            match.setOnClickListener(view -> showChoices(view, id));
        }
        holder.itemView.setOnLongClickListener(view -> {
            ((Function1) callbacks.onPreview).invoke(EntryId.of(id));
            // Returning true consumes the long press.
            return true;
        });
    }

    /** The choices for a piece that matches one in the library, in Choice order. */
    final void showChoices(View anchor, final String id) {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        final Choice[] choices = Choice.values();
        for (int i = 0; i < choices.length; i++) {
            // Each item's id is its index in choices, which the click listener uses to map back.
            popup.getMenu().add(Menu.NONE, i, i, choiceText(choices[i]));
        }
        popup.setOnMenuItemClickListener(item -> {
            ((Function2) callbacks.onDecide).invoke(EntryId.of(id), choices[item.getItemId()]);
            return true;
        });
        popup.show();
    }

    /**
     * Any Choice other than the three named falls to the add text.
     */
    static int choiceText(Choice choice) {
        switch (choice) {
            case Skip:
                return R.string.folder_import_choice_skip;
            case CopyDouble:
                return R.string.folder_import_choice_copy_double;
            case Join:
                return R.string.folder_import_choice_join;
            default:
                return R.string.folder_import_choice_add;
        }
    }
}
