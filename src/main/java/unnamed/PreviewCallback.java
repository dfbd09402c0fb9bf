/*
 * Called back with a cached preview once an asynchronous lookup finishes. It checks that the
 * holder still shows the same card before it touches the image.
 */
package unnamed;

import android.widget.ImageView;

import kotlin.Unit;

/**
 * Receives a card's preview from the preview cache (a CacheValue) and shows it, unless the holder
 * shows another card by then; a missing preview leaves the type icon. kind records which list
 * made it.
 */
public final class PreviewCallback implements Mapper {
    public final byte kind;
    public SourceCardViewHolder holder;
    public FileCard card;
    public Named2 key;

    public PreviewCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        CacheValue preview = (CacheValue) value;
        SourceCardViewHolder holder = this.holder;
        // Rows are recycled, so by the time the preview arrives the holder may show another card.
        // Comparing by identity drops that stale result.
        if (holder.boundCard != this.card || preview.bitmap == null) {
            return Unit.INSTANCE;
        }
        ImageView thumbnail = holder.binding.sourceField;
        // Center crop fills the thumbnail and replaces the scale type the icon used.
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setImageBitmap(preview.bitmap);
        return Unit.INSTANCE;
    }
}
