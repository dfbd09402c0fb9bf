/*
 * Fills a file card's metadata label. The author text, with line-break points added after
 * separators, and an optional quantity string for the count are joined with a localized separator.
 * The label is hidden when neither part is present.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import java.util.LinkedHashSet;
import java.util.List;

public final class SourceCardViewHolder extends AnimatedHolder {
    public LinkedHashSet selectedItems;
    public CallbackRouter clickHandler;
    public LocaleFormatter textFormatter;
    public AsyncImageCache dateFormatter;
    public FileCard boundCard;
    public ItemFileBinding binding;
    public CallbackRouter onItemClick;
    public CallbackRouter onMenuClick;
    public LabelHolder primaryLabel;
    public LabelHolder secondaryLabel;
    public CallbackRouter onItemLongClick;

    public final void bind(FileCard fileCard, Integer num) {
        List parts;
        ItemFileBinding exportController = this.binding;
        // _binding holds the card root and metadataLabel the text view; both are cast from untyped
        // fields.
        MaterialCardView cardView = (MaterialCardView) exportController._binding;
        TextView textView = (TextView) exportController.metadataLabel;
        Context context = cardView.getContext();
        String str = fileCard.author;
        if (str != null) {
            // a zero-width space after each separator allows line breaks there
            str = SeparatorPatterns.SEPARATOR.replace(str, "$0\u200b");
        }
        String str2 = null;
        // A null count leaves out the quantity text; a count of 3 picks the plural form for 3 from
        // the plurals resource, with 3 as its argument.
        if (num != null) {
            int intValue = num.intValue();
            Resources resources = context.getResources();
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(intValue);
            str2 = resources.getQuantityString(2131820550, intValue, objArr);
        }
        // listOfNotNull drops the missing parts, so an author alone gives one part and no
        // separator appears.
        parts = ArrayCopies.listOfNotNull(new String[]{str, str2});
        String string = context.getString(2131951846);
        // The parts are joined with the separator string taken from resources.
        textView.setText(CollectionUtils.joinToString(parts, string, null, null, null, 62));
        // 0 is View.VISIBLE and 8 is View.GONE, so a label with no parts takes up no space.
        textView.setVisibility(!parts.isEmpty() ? 0 : 8);
    }

    public SourceCardViewHolder(View view) {
        super(view);
    }
}
