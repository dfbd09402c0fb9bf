/*
 * Adapter that shows one page thumbnail per entry in sizes, each with a "page n" label.
 * onCreateViewHolder inflates the item layout and checks that both of its views exist.
 * onBindViewHolder cancels any earlier image job on the holder, sizes the image from the page's
 * pixel size and an optional per-page aspect ratio, and starts a new load through imageLoader,
 * keeping the returned job in the holder. onViewRecycled cancels that job and clears the image, so
 * no job outlives its holder's binding. Positions are 0-based, while page numbers for labels,
 * ratios and toggling are 1-based.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;
import java.util.Map;

import de.midenor.notenkladde.R;

public final class PageThumbnailAdapter extends ChipRowAdapter {
    /**
     * sizes gives both the item count and each page's pixel size; layoutInfo.selected maps 1-based
     * page numbers to aspect ratios, and useUniformRatios makes binding ignore it.
     */
    public ImageLoader imageLoader;
    public AspectRatioMap layoutInfo;
    public List sizes;
    public boolean useUniformRatios;

    @Override
    public final int getItemCount() {
        return this.sizes.size();
    }

    @Override
    public final AnimatedHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_thumbnail, viewGroup, false);
        // i2 tracks which ID is being checked, so the error names the view that is missing.
        int i2 = R.id.label;
        TextView textView = (TextView) ViewFontUtils.findDescendantById(inflate, R.id.label);
        if (textView != null) {
            i2 = R.id.thumbnail;
            ImageView imageView = (ImageView) ViewFontUtils.findDescendantById(inflate, R.id.thumbnail);
            if (imageView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                ItemThumbnailBinding binding = new ItemThumbnailBinding((byte) 19);
                binding.root = constraintLayout;
                binding.second = textView;
                binding.third = imageView;
                return new ConstraintHolder(this, binding);
            }
        }
        // Reached only when the label or the thumbnail view is missing from the layout.
        ErrorLogUtilsKt.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        return null;
    }

    @Override
    public final void onBindViewHolder(AnimatedHolder animatedHolder, int i) {
        ConstraintHolder constraintHolder = (ConstraintHolder) animatedHolder;
        ItemThumbnailBinding binding = constraintHolder.binding;
        CancellableJob content = constraintHolder.content;
        // A recycled holder may still have a load running for its previous position; it is
        // cancelled and the old bitmap cleared before the new bind.
        if (content != null) {
            content.cancelWith(null);
        }
        constraintHolder.content = null;
        ((ImageView) binding.third).setImageBitmap(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) binding.root;
        TextView textView = (TextView) binding.second;
        ImageView imageView = (ImageView) binding.third;
        Context context = constraintLayout.getContext();
        PageThumbnailAdapter adapter = constraintHolder.owner;
        AspectRatio aspectRatio;
        AspectRatioMap layoutInfo;
        Map map;
        // The key is i + 1 because the map is keyed by page number; the ratio is null with uniform
        // ratios, no layout info, no map, or no entry for the page.
        if (!adapter.useUniformRatios && (layoutInfo = adapter.layoutInfo) != null && (map = layoutInfo.selected) != null) {
            aspectRatio = (AspectRatio) map.get(i + 1);
        } else {
            aspectRatio = null;
        }
        PixelSize pageSize = (PixelSize) adapter.sizes.get(i);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        ((ConstraintLayout.LayoutParams) layoutParams).dimensionRatio = pageSize.width * (aspectRatio != null ? aspectRatio.getWidth() : 1.0d) + ":" + pageSize.height * (aspectRatio != null ? aspectRatio.getHeight() : 1.0d);
        imageView.requestLayout();
        // Position 0 is labelled as page 1, and the same text serves as the image's content
        // description.
        textView.setText(context.getString(R.string.label_page, Integer.valueOf(i + 1)));
        imageView.setContentDescription(textView.getText());
        // A tap picks the page or drops it again ("Tap the pages you want to import").
        constraintLayout.setOnClickListener(v -> adapter.imageLoader.fragment.viewModel().togglePage(i + 1));
        Integer valueOf = Integer.valueOf(constraintLayout.getWidth());
        if (!(valueOf.intValue() > 0)) {
            valueOf = null;
        }
        // Fall back to the screen width before the row has been laid out.
        int intValue = valueOf != null ? valueOf.intValue() : context.getResources().getDisplayMetrics().widthPixels;
        ImageLoader imageLoader = adapter.imageLoader;
        TaggedFunction callback = new TaggedFunction((byte) 18);
        callback.target = constraintHolder;
        // The load gets the 0-based position, whether a per-page ratio applies, and the target
        // width; the job it returns is stored so the next bind or a recycle can cancel it.
        constraintHolder.content = (CancellableJob) imageLoader.load(Integer.valueOf(i), Boolean.valueOf(aspectRatio != null), Integer.valueOf(intValue), callback);
    }

    @Override
    public final void onViewRecycled(AnimatedHolder animatedHolder) {
        // Same cleanup as at the start of onBindViewHolder.
        ConstraintHolder constraintHolder = (ConstraintHolder) animatedHolder;
        CancellableJob content = constraintHolder.content;
        if (content != null) {
            content.cancelWith(null);
        }
        constraintHolder.content = null;
        ((ImageView) constraintHolder.binding.third).setImageBitmap(null);
    }
}
